package com.nornetia.gameplus.log;

import android.app.Activity;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.IMEIUtil;

/**
 * 把登录、支付等失败的结果上报到平台
 */
public class LogReport {

	public static void logReport(Activity activity, int type, int code, String describe, String orderId) {
		String postStr = "appid=" + EncoderUtil.encode(Config.APP_ID) + "&deviceid="
				+ EncoderUtil.encode(IMEIUtil.getDeviceIdAndroidId(activity)) + "&type=" + type + "&code=" + code
				+ "&describe=" + EncoderUtil.encode(describe) + "&orderid=" + EncoderUtil.encode(orderId);
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLogReportUrl(), postStr, ""));
	}
}
