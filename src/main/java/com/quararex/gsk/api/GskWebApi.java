package com.quararex.gsk.api;

/**
 * GSK网页接口：发起QQ钱包支付的网页登记在这里，支付结果页(QQPayResultActivity)把结果交给它的JS回调
 */
public class GskWebApi {

	/** 网页执行JS的能力 */
	public interface IGskApiWebSupport {
		void executeJs(String js);
	}

	/** 网页接收QQ钱包支付结果的JS函数名 */
	public static String qqCallback;

	private static IGskApiWebSupport gskApi;

	private static String qqAppId;

	/**
	 * 网页发起QQ钱包支付前登记自己
	 */
	public static void setGskApi(IGskApiWebSupport api, String appId, String callback) {
		gskApi = api;
		qqAppId = appId;
		qqCallback = callback;
	}

	public static IGskApiWebSupport getGskApi() {
		return gskApi;
	}

	public static String getQQAppId() {
		return qqAppId;
	}
}
