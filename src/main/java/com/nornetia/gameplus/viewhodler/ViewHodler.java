package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.Map;

public abstract class ViewHodler {

    //缓存ViewHodler对应的View
    private View mRootView;
    private int mRootViewId;

    protected GLoginDialog mydialog;
    protected Activity myact;
    protected LoginCallback mLoginCallback;

    public ViewHodler(Activity context, int layoutId, LoginCallback logincallback, GLoginDialog _dialog) {
    	this(LayoutInflater.from(context).inflate(layoutId, null));
        mRootViewId = layoutId;
        this.myact = context;
        this.mLoginCallback = logincallback;
        this.mydialog = _dialog;
        System.out.println("mRootViewId== "+mRootViewId);
    }

    public ViewHodler(View hodlerview) {
    	this.mRootView = hodlerview;
	}

	private View getRootView() {
        return this.mRootView;
    }

    public int getRootViewId() {
        return mRootViewId;
    }

    /*-----------------抽象方法区-----------------*/

    /**
     * 初始化数据并绑定事件
     */
    public abstract void initDataAndSetListener();

    /**
     * 显示提示，并在UI线程调用mLoginCallback
     */
    public void doToastAndCallback(final int code, final String msg, final Map<String, String> data) {
    	
    	AlertAndToastUtil.showMessage(myact, msg, ErrorCodeUtil.getTypeByErrorCode(code+""));
    	
    	myact.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mLoginCallback != null) {
        			mLoginCallback.callback(code, msg, data);
        		}
			}
		});
    }
    
    /**
     * 由对话框执行返回
     */
    protected void gobackView() {
		mydialog.gobackView();
	}
    
    /**
     * 切换到相应界面
     */
    protected void switchViews(final String viewtags) {
    	myact.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mydialog.selectDialogView(viewtags);
			}
		});
		
	}
}
