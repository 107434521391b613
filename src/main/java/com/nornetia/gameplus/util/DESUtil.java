package com.nornetia.gameplus.util;

import com.belvatro.jf.sdk.push.util.SecurityHelper;

/**
 * 3DES加解密，密钥为握手时交给服务端的随机密钥（Base64），密文为Base64
 */
public class DESUtil {
	private static final String ALGORITHM = "DESede";
	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	public static String des3encrypt(String text, String key) throws Exception {
		return check(SecurityHelper.encryptBase64(ALGORITHM, TRANSFORMATION, key, null, text));
	}

	public static String des3decrypt(String text, String key) throws Exception {
		return check(SecurityHelper.decryptBase64(ALGORITHM, TRANSFORMATION, key, null, text));
	}

	private static String check(String result) throws Exception {
		if (result == null) {
			throw new Exception("3DES failed");
		}
		return result;
	}
}
