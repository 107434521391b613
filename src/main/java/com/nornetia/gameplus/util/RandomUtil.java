package com.nornetia.gameplus.util;

import android.util.Base64;

import com.belvatro.jf.sdk.push.util.SecurityHelper;

/**
 * 会话随机密钥：3DES密钥的Base64
 */
public class RandomUtil {

	public static String getRandomKey() {
		return Base64.encodeToString(SecurityHelper.generateSecretKey("DESede", 168).getEncoded(), Base64.NO_WRAP);
	}
}
