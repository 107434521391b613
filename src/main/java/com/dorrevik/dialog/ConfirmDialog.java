/*
 * Shows a message with up to two buttons. The setters only store text and listeners in fields, and
 * onCreate, which runs on first show, reads them to fill the views. So setPositiveButton and
 * setNegativeButton must be called before the dialog is first shown. Any text left empty hides its
 * view. Both buttons send clicks to onClick, which forwards them to the matching listener without
 * dismissing the dialog.
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;

/**
 * 显示文本信息的弹窗， <b>比 {@link MessageDialog}</b> 少了 标题 和
 * 倒计时功能
 * 
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Button positiveButton;
    private String positiveText;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private TextView messageView;

    private String negativeText;

    private Button negativeButton;

    private Context context;

    private String message;

    private View divider;

    public ConfirmDialog(Context context) {

        // Uses the shared dialog style; the context is kept for the screen and dimension lookups
        // in onCreate.
        super(context, ResourceIds.StyleRes.dialog);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.LayoutRes.confirmDialog);

        int winWidth = Util.getScreenWidth(context);
        int winHeight = Util.getScreenHeight(context);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Only the width is overridden, taken from a dimension resource; the height keeps its
        // existing window value.
        lp.width = (int) context.getResources().getDimension(ResourceIds.DimenIds.confirmDialogWidth);
        getWindow().setAttributes(lp);

        positiveButton = (Button) findViewById(ResourceIds.IdRes.confirmButton);
        positiveButton.setOnClickListener(this);
        // A null or empty positiveText hides the button; e.g. setPositiveButton(null, l) leaves
        // only the negative button.
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        }
        else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
        }
        negativeButton = (Button) findViewById(ResourceIds.IdRes.cancelButton);
        negativeButton.setOnClickListener(this);
        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        }
        else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        }
        divider = findViewById(ResourceIds.IdRes.divider);
        // The divider is hidden only when both texts are empty, so a single remaining button still
        // shows it.
        if (TextUtils.isEmpty(negativeText) && TextUtils.isEmpty(positiveText)) {

            divider.setVisibility(View.GONE);
        }
        else {
            divider.setVisibility(View.VISIBLE);
        }
        messageView = (TextView) findViewById(ResourceIds.IdRes.confirmMessage);

        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        }
        else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * 设置对话框否定按钮的文本和点击事件
     * 
     * @param text 按钮上显示的文本
     * @param listener 点击按钮时的回调函数
     */
    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {

        negativeText = text;
        negativeListener = listener;
    }

    /**
     * 设置对话框确认按钮的文本和点击事件
     * 
     * @param text 按钮上显示的文本
     * @param listener 点击按钮时的回调函数
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {

        positiveListener = listener;
        positiveText = text;
    }

    /**
     * 设置消息内容
     * 
     * @param text 消息内容
     */
    public void setMessage(String text) {

        message = text;
        // messageView stays null until onCreate, so before that the text is only stored and
        // applied when the dialog is created. Unlike the button setters, this one also updates a
        // view that already exists.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {

        // Neither branch dismisses the dialog; the listener must call dismiss itself if the dialog
        // should close. A click with no listener set does nothing.
        int id = v.getId();

        if (id == ResourceIds.IdRes.cancelButton) {

            if (negativeListener != null) {
                negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        }

        else if (id == ResourceIds.IdRes.confirmButton) {

            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

}
