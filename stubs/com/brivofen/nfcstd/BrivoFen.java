/*
 * Stand-in for the NFC pay SDK's entry (com.brivofen.nfcstd, a billing service that is not part of this project):
 * the request codes of the SDK's screens, and the pay call that opens its pay screen with the order, which
 * answers cancelled (nothing is paid).
 */
package com.brivofen.nfcstd;

import android.app.Activity;

import com.brivofen.nfc.PayLauncher;

public class BrivoFen {

	/** 支付界面的请求码 */
	public static final int	reqCod		= 1001;
	/** 读卡号界面的请求码 */
	public static final int	cardNoCod	= 1002;

	private static BrivoFen	instance;

	public static BrivoFen getInstance() {
		if (instance == null) {
			instance = new BrivoFen();
		}
		return instance;
	}

	/**
	 * @description 用下单应答 json 打开支付界面
	 * @param mode 模式标志（云终端）
	 */
	public void genWepayPayRequestJar(Activity activity, String json, boolean mode) {
		new PayLauncher(activity).startPayWithoutCard(json, mode);
	}
}
