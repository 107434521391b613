package com.nornetia.gameplus.util;

import com.dorrevik.util.device.Md5Util;
import com.nornetia.gameplus.config.Config;

/**
 * 请求签名：参数串加会话密钥的MD5
 */
public class SignUtil {

	public static String sign(String sortedParams) {
		return Md5Util.md5Hex(sortedParams + "&key=" + Config.RANDOM_KEY);
	}
}
