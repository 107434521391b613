package com.nornetia.gameplus.util;

import java.util.regex.Pattern;

/**
 * 字符串判断和拆分
 */
public class StringUtils {

	/** null或只有空白 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** null或空串 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** null、空白或拼接出来的"null" */
	public static boolean isNull(String str) {
		return isBlank(str) || "null".equals(str);
	}

	/** 同isNull，"NULL"等大小写也算 */
	public static boolean isNULL(String str) {
		return isBlank(str) || "null".equalsIgnoreCase(str.trim());
	}

	/** 全部是数字 */
	public static boolean isNumber(String str) {
		if (isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** 按#拆分：手机号#子账号 */
	public static String[] splitPound(String str) {
		return str.split("#");
	}

	/** 按分隔符原样（非正则）拆分 */
	public static String[] splitString(String str, String separator) {
		return str.split(Pattern.quote(separator));
	}
}
