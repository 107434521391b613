package com.nornetia.gameplus.impl;

import android.app.Activity;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 向平台查询订单是否已支付，间隔1秒最多查3次；已支付回调0，data里是订单信息
 */
public class CheckPayOrderStatusThread implements Runnable {
	private static final int TIMES = 3;
	private static final long INTERVAL = 1000;

	private final String orderId;
	private final CheckPayOrderStatusCallback callback;
	private final Map<String, String> data = new HashMap<String, String>();

	public CheckPayOrderStatusThread(Activity activity, String orderId, CheckPayOrderStatusCallback callback) {
		this.orderId = orderId;
		this.callback = callback;
	}

	@Override
	public void run() {
		for (int i = 0; i < TIMES && data.isEmpty(); i++) {
			if (i > 0) {
				try {
					Thread.sleep(INTERVAL);
				} catch (InterruptedException e) {
					break;
				}
			}
			new GLRequest(RequestConstant.getPayResultUrl(orderId)) {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					String order = (String) map.get("data");
					if ("1".equals(JsonUtils.getValue(order, "status"))) {
						data.put("data", order);
					}
				}
			}.run();
		}
		if (data.isEmpty()) {
			callback.callback(-1, ErrorCodeUtil.getMessageByErrorCode("-10869605", "支付暂未成功。"), data);
		} else {
			callback.callback(0, "支付成功。", data);
		}
	}
}
