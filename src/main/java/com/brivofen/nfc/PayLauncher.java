/*
 * Opens the card-swipe screen in one of two modes: reading a card number into SwiperCardActivity,
 * or running a payment in PayStartActivity. Each call packs its flags and the order string into an
 * Intent bundle and starts the screen for a result from whichever host the launcher was built
 * with. The caller's onActivityResult then receives the outcome under BrivoFen.cardNoCod for card
 * reads or BrivoFen.reqCod for payments.
 */
package com.brivofen.nfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivofen.nfc.ui.PayStartActivity;
import com.brivofen.nfc.ui.SwiperCardActivity;
import com.brivofen.nfcstd.BrivoFen;

/**
 * 
 * @description  启动支付与读卡界面
 */
public final class PayLauncher {

	/**
	 * Host set by the first constructor; when non-null it is used in preference to fragment for
	 * every launch.
	 */
	Activity	activity;
	Fragment	fragment;

	/**
	 * Cleared by startPay just before each payment launch.
	 */
	boolean		pending	= false;

	/**
	 * 
	 * @description 构造函数，使用 Activity 启动
	 */
	public PayLauncher(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 
	 * @description 构造函数，使用 Fragment 启动
	 */
	public PayLauncher(android.support.v4.app.Fragment f) {
		super();
		this.fragment = f;
	}

	/**
	 * 
	 * @description 启动读卡号功能
	 */
	public void readCardNo() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		// These two flags mark a card-number read; startPay sets them the other way round.
		bundle.putBoolean("ispay", false);
		bundle.putBoolean("isGetCardNo", true);
		intent.putExtras(bundle);

		// The fragment path is taken only when no activity was given; launching through the
		// fragment delivers the result to the fragment's own onActivityResult.
		if ((activity == null) && fragment != null) {
			intent.setClass(fragment.getActivity(), SwiperCardActivity.class);
			fragment.startActivityForResult(intent, BrivoFen.cardNoCod);
		} else {
			intent.setClass(activity, SwiperCardActivity.class);
			activity.startActivityForResult(intent, BrivoFen.cardNoCod);
		}
	}

	/**
	 * 
	 * @description 启动支付功能
	 * @param order			支付参数字符串
	 * @param cardNo		指定卡号
	 * @param cloudTerminal 模式标志
	 */
	public void startPay(String order, String cardNo, boolean cloudTerminal) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putBoolean("ispay", true);
		bundle.putBoolean("isGetCardNo", false);
		bundle.putBoolean("mode", cloudTerminal);
		bundle.putString("parames", order);
		// A null or empty cardNo leaves the key out of the bundle rather than storing an empty
		// string.
		if (!TextUtils.isEmpty(cardNo)) {
			bundle.putString("cardNo", cardNo);
		}
		intent.putExtras(bundle);

		pending = false;

		if ((activity == null) && fragment != null) {
			intent.setClass(fragment.getActivity(), PayStartActivity.class);
			fragment.startActivityForResult(intent, BrivoFen.reqCod);
		} else {
			intent.setClass(activity, PayStartActivity.class);
			activity.startActivityForResult(intent, BrivoFen.reqCod);
		}

	}

	/**
	 * 
	 * @description 启动支付功能(不指定卡号)
	 * @param order			支付参数字符串
	 * @param cloudTerminal 模式标志
	 */
	public void startPayWithoutCard(String order, boolean cloudTerminal) {
		// Passes a null card number, which the isEmpty check in startPay drops from the bundle.
		startPay(order, null, cloudTerminal);
	}

}
