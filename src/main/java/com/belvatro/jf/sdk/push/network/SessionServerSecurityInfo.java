package com.belvatro.jf.sdk.push.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.belvatro.jf.sdk.push.util.SecurityHelper;

import java.nio.charset.Charset;
import java.security.SecureRandom;

/**
 * 会话服务器的密钥：服务器的RSA公钥及其版本（保存在本地，服务器换钥时随握手应答下发）；
 * 每次握手新生成的临时AES密钥（用RSA公钥加密后发给服务器）；服务器用临时密钥加密下发的会话密钥serverKey，
 * 之后双方的消息体都以serverKey做AES/CBC加密
 */
public class SessionServerSecurityInfo {

	private static final String TAG = SessionServerSecurityInfo.class.getSimpleName();
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final byte[] IV = "0000000000000000".getBytes(UTF8);
	private static final String RSA_KEY = "_rsaKey_";
	private static final String RSA_VER = "_rsaVer_";

	private static String tempAes;
	private static String serverKey;

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PreferenceInfo.PUSH_SETTING, 0);
	}

	public static String getRsaKey(Context context) {
		return preferences(context).getString(RSA_KEY, "");
	}

	public static String getRsaVer(Context context) {
		return preferences(context).getString(RSA_VER, "");
	}

	public static void saveRsaKey(Context context, String key, String version) {
		preferences(context).edit().putString(RSA_KEY, key).putString(RSA_VER, version).commit();
	}

	/** 新的握手：生成临时AES密钥（12个随机字节的Base64，16个字符），旧的会话密钥作废 */
	public static String initTempAes(Context context) {
		byte[] bytes = new byte[12];
		new SecureRandom().nextBytes(bytes);
		tempAes = Base64.encodeToString(bytes, Base64.NO_WRAP);
		serverKey = null;
		return tempAes;
	}

	public static String getServerKey() {
		return serverKey;
	}

	public static void decryptAndSaveServerKey(Context context, byte[] encrypted) {
		byte[] key = SecurityHelper.decrypt(SecurityHelper.ALGORITHM__AES, SecurityHelper.TRANSFORMATION__AES_CBC_PKCS5Padding,
				tempAes.getBytes(UTF8), IV, encrypted);
		if (key == null) {
			PushLog.error(TAG, "server key can not be decrypted");
		} else {
			serverKey = new String(key, UTF8);
		}
	}

	/** 解密服务器发来的消息体，失败返回null */
	public static byte[] decode(byte[] body) {
		if (serverKey == null) {
			return null;
		}
		return SecurityHelper.decrypt(SecurityHelper.ALGORITHM__AES, SecurityHelper.TRANSFORMATION__AES_CBC_PKCS5Padding,
				serverKey.getBytes(UTF8), IV, body);
	}
}
