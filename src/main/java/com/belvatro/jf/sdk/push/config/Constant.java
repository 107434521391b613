/*
 * Holds the test and production endpoints used to fetch push server addresses, as public non-final
 * fields.
 */
package com.belvatro.jf.sdk.push.config;

public class Constant {

	/** 获取推送服务器地址域名（测试服务器） */
	public static String DISPATCH_TEST_DOMAIN = "http://test.dispatch.example/push/mcGetChatAddrs";
	/** 获取推送服务器地址域名（正式服务器） */
	public static String DISPATCH_FORMAL_DOMAIN = "http://dispatch.example/push/mcGetChatAddrs";
}
