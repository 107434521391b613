/*
 * Static table from integer result codes 0 through -6 to Chinese status messages; getMsg returns
 * null for any code not registered, such as positive values or codes below -6.
 */
package com.belvatro.jf.sdk.push.util;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays") 
public class ResultMsgMap {
	public static final Map<Integer, String> RESULT_MAP = new HashMap<Integer, String>();
	static {
		RESULT_MAP.put(0, "成功");
		RESULT_MAP.put(-1, "传入参数不合法");
		RESULT_MAP.put(-2, "获取服务端地址失败");
		RESULT_MAP.put(-3, "建立socket失败");
		RESULT_MAP.put(-4, "握手失败");
		RESULT_MAP.put(-5, "设置用户信息失败");
		RESULT_MAP.put(-6, "获取MId失败");
	}
	
	public static String getMsg(int code) {
		return RESULT_MAP.get(code);
	}
	
}
