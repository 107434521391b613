package com.nornetia.gameplus.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.ConfigurationCallback;

/**
 * 游戏版本升级：当前网络，以及向平台查询游戏的新版本
 */
public class UpgradeUtility {
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_MOBILE = 2;

	private int versionCode = 0;

	/**
	 * 当前网络：NETWORK_NONE、NETWORK_WIFI 或 NETWORK_MOBILE
	 * 
	 * @param showTip
	 *            无网络时提示玩家
	 */
	public int checkNetworkStatus(Context context, boolean showTip) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			if (showTip) {
				ToastUtil.showMessage(context, "网络不可用，请检查网络设置");
			}
			return NETWORK_NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
	}

	/**
	 * 以游戏的版本号向平台查询新版本；平台的答复(code 0 时 data 为 {version, url, exec_status})交给callback
	 */
	public void InitUpgradeAsync(Context context, ConfigurationCallback callback) {
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		GamePlus.my_getGameUpdateUrl(String.valueOf(versionCode), callback);
	}

	/**
	 * 游戏当前的版本号
	 */
	public int getVersionCode() {
		return versionCode;
	}
}
