package com.dorrevik.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;

import com.dorrevik.util.ActivityUtil;
import com.dorrevik.util.Util;

/**
 * SDK页面（SdkActivity中）的Fragment基类：加载提示、关闭页面、返回键
 */
public class BaseFragment extends Fragment {
	/** 所在页面；创建时为SDK当前界面，依附后为所在的Activity */
	protected Context context = ActivityUtil.getActivity();
	private Dialog loadingDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	/**
	 * 显示加载提示
	 */
	final void showLoading(String message, DialogInterface.OnCancelListener cancelListener) {
		hideLoading();
		loadingDialog = Util.showProgress(context, message, cancelListener, true);
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * 关闭页面
	 */
	public void close() {
		hideLoading();
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * 返回（离开当前页面）
	 */
	public void goBack() {
		close();
	}

	/**
	 * 返回键
	 *
	 * @return 已处理（留在页面）时为true
	 */
	public boolean handleBackPressed() {
		return handleBack();
	}

	public boolean handleBack() {
		return false;
	}
}
