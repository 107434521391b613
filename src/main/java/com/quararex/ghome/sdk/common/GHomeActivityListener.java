package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;

/**
 * 渠道SDK对GHome页面（如微信支付结果页GHomeWXPayActivity）的监听
 */
public interface GHomeActivityListener {

	void onCreate(Activity activity);

	void onNewIntent(Intent intent, Activity activity);
}
