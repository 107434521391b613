package com.dorrevik.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕的关闭与点亮
 */
public final class ScreenStateListener {
	public interface Callback {
		void onStateChanged();
	}

	private final Context context;
	private final BroadcastReceiver receiver;

	public ScreenStateListener(Context context, final Callback callback) {
		this.context = context.getApplicationContext();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				callback.onStateChanged();
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		this.context.registerReceiver(receiver, filter);
	}

	public void unregister() {
		context.unregisterReceiver(receiver);
	}
}
