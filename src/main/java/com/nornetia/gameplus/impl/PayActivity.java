package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.OrderModel;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

/**
 * 收银台：把订单（extra orderData）交给平台的支付服务，显示结果；离开时通过event告诉SDK：
 * -1 没有下单就离开（取消），否则平台的订单号（下单失败时为null）
 */
public class PayActivity extends Activity {

	public interface ExitPayActivityEvent {
		void onEvent(int code, String orderId);
	}

	public static ExitPayActivityEvent event;

	private TextView mPrompt;
	private volatile String orderId;
	private volatile boolean answered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, Assembly.isPortrait ? "gl_pay_check_order_status_portrait"
				: "gl_pay_check_order_status"));
		mPrompt = (TextView) findViewById(ResourceUtil.getId(this, "gl_pay_check_order_status_wait_prompt_id"));
		findViewById(ResourceUtil.getId(this, "gl_pay_check_order_status_return_game_btn_id")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		mPrompt.setText("正在提交订单…");

		OrderModel order = (OrderModel) getIntent().getSerializableExtra("orderData");
		String cipher;
		try {
			cipher = DESUtil.des3encrypt(order.getEncodeString(), Config.RANDOM_KEY);
		} catch (Exception e) {
			e.printStackTrace();
			cipher = "";
		}
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getPayUrl(), cipher, SignUtil.sign(order.getString())) {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				String data = (String) map.get("data");
				orderId = JsonUtils.getValue(data, "order_id");
				answered = true;
				prompt("订单" + orderId + "：" + JsonUtils.getValue(data, "message"));
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				answered = true;
				prompt(map == null ? "网络超时，请稍候再试。" : "下单失败：" + map.get("message"));
			}
		});
	}

	private void prompt(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPrompt.setText(text);
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		if (event != null) {
			event.onEvent(answered ? 0 : -1, orderId);
		}
	}
}
