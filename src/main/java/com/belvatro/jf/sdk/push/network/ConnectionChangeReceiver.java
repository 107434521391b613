/*
 * Reacts to connectivity-change broadcasts by checking every network the ConnectivityManager
 * reports, and broadcasts a quick-start intent carrying this app's package name through
 * BroadcastUtil when at least one network is connected.
 */
package com.belvatro.jf.sdk.push.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvatro.jf.sdk.push.util.BroadcastUtil;
import com.belvatro.jf.sdk.push.util.PushLog;

/**
 * 监听网络变化
 */
public class ConnectionChangeReceiver extends BroadcastReceiver{
	
	public static String TAG = ConnectionChangeReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		PushLog.info(TAG, "network changed...");
		
		// Stays false when the manager or its network list is null, so no restart broadcast is
		// sent.
		boolean netConnected = false;
		
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] netInfoList = connectivityManager.getAllNetworkInfo();
			if (netInfoList != null) {
				// The !netConnected condition ends the scan at the first CONNECTED network.
				for (int i = 0; i < netInfoList.length && !netConnected; ++i) {
					if (netInfoList[i].getState() == NetworkInfo.State.CONNECTED) {
						netConnected = true; // 网络是否连接
					}
				}
			}
		}
		
		if (netConnected) {
		
			PushLog.info(TAG, "quick restart due to network changing...");
			
			Intent quickRestartIntent = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_QUICK_START");
			quickRestartIntent.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName());
			BroadcastUtil.sendBroadcast(context, quickRestartIntent);
		}
	}
}
