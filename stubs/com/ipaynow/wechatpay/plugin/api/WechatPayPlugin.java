/*
 * Stand-in for the ipaynow WeChat pay plug-in (a billing service that is not part of this project): pay() answers
 * the result receiver cancelled (respCode 02), unless a test has called setPaid(true) (00).
 */
package com.ipaynow.wechatpay.plugin.api;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

public class WechatPayPlugin {
	private static final WechatPayPlugin instance = new WechatPayPlugin();
	private static boolean paid = false;
	private ReceivePayResult receiver;

	public static WechatPayPlugin getInstance() {
		return instance;
	}

	/** for tests only: whether the next payments succeed */
	public static void setPaid(boolean succeed) {
		paid = succeed;
	}

	public WechatPayPlugin init(Activity activity) {
		return this;
	}

	public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
		this.receiver = receiver;
		return this;
	}

	public void pay(String payInfo) {
		ResponseParams response = new ResponseParams();
		response.respCode = paid ? "00" : "02";
		response.errorCode = "";
		response.respMsg = paid ? "支付成功" : "用户取消";
		if (receiver != null) {
			receiver.onIpaynowTransResult(response);
		}
	}

	public void onActivityDestroy() {
		receiver = null;
	}
}
