/*
 * Shows a tip message in a dialog fixed at 310 by 70 dp, with layout, message view and size set up
 * in the constructor. The back key can cancel it but a touch outside cannot.
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;

/**
 * 显示提示信息的弹窗
 */
public class TipDialog extends Dialog {

    private Context context;
    private TextView messageView;

    public TipDialog(Context context) {
        super(context, ResourceIds.StyleRes.tipDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(ResourceIds.LayoutRes.tipDialog);
        messageView = (TextView) findViewById(ResourceIds.IdRes.tipMessage);

        //设置大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes are given in dp and converted to pixels by Util.dpToPx so the box keeps its
        // physical size across screen densities.
        lp.width = Util.dpToPx(this.context, 310);
        lp.height = Util.dpToPx(this.context, 70);
        getWindow().setAttributes(lp);
    }

    /**
     * 展示弹窗信息
     *
     * @param message 显示信息内容
     */
    public void setMessage(String message) {
        // A null or empty message leaves the previous text in place, so this method cannot clear
        // the view.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * 设置弹窗大小
     *
     * @param dpWidth  宽
     * @param dpHeight 高
     */
    private void setSize(int dpWidth, int dpHeight) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Util.dpToPx(context, dpWidth);
        lp.height = Util.dpToPx(context, dpHeight);
        getWindow().setAttributes(lp);
    }
}
