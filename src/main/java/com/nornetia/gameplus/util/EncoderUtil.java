package com.nornetia.gameplus.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 参数值的URL编码
 */
public class EncoderUtil {

	public static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
