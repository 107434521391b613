/*
 * Shows a text dialog whose setters store a title, a message and a confirm-button setup in fields,
 * and also update the views once they exist. onCreate runs when the dialog is first shown; it
 * sizes the window, finds the views, hands clicks to ConfirmClickListener and CancelClickListener,
 * and hides any empty part. The confirm button is shown only when it has both text and a listener.
 * A positive countdownSeconds then starts a one-second Handler loop in CountdownCallback that
 * confirms automatically at zero, and onStop drops any tick still pending.
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds;

/**
 * 显示文本信息的弹窗，可以有标题，内容，一个或者两个按钮
 */
public final class MessageDialog extends Dialog {
    /**
     * Marks countdown messages so removeMessages clears only ticks from this dialog.
     */
    static final int MSG_COUNTDOWN = 1;
    /**
     * Package-visible fields from here on are read or written by CountdownCallback.
     */
    Context context;
    /**
     * Null until onCreate.
     */
    Handler handler;
    private TextView titleView;
    private TextView messageView;
    Button confirmButton;
    private Button cancelButton;
    private String title;
    private String message;
    String confirmText;
    /**
     * Remaining seconds; CountdownCallback decrements it, and zero or less means no countdown.
     */
    int countdownSeconds;
    DialogInterface.OnClickListener confirmListener;

    public MessageDialog(Context context) {
        this(context, ResourceIds.StyleRes.dialog);
    }

    private MessageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.messageDialog);

        //窗口宽度为屏幕宽、高较小值的80%
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // For a 1080x1920 display, min is 1080, times 0.8 gives 864 pixels; the cast truncates any
        // fraction.
        lp.width = (int) (Math.min(d.getHeight(), d.getWidth()) * 0.8);
        getWindow().setAttributes(lp);

        // Created before the countdown block below posts to it; it uses the looper of the thread
        // running onCreate, so ticks touch the views on that thread.
        handler = new Handler(new CountdownCallback(this));
        titleView = (TextView) findViewById(ResourceIds.IdRes.dialogTitle);
        messageView = (TextView) findViewById(ResourceIds.IdRes.dialogMessage);
        confirmButton = (Button) findViewById(ResourceIds.IdRes.confirmButton);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton = (Button) findViewById(ResourceIds.IdRes.cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Applies values stored by setters called before the dialog was first shown; later setter
        // calls update the views themselves.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        // Both conditions are needed; otherwise the button stays hidden and no countdown starts,
        // even if seconds were given.
        if (!TextUtils.isEmpty(confirmText) && confirmListener != null) {
            confirmButton.setText(confirmText);
            confirmButton.setVisibility(View.VISIBLE);
            //按钮倒计时
            if (countdownSeconds > 0) {
                String text = confirmText + context.getString(ResourceIds.StringIds.countdownSuffix, countdownSeconds);
                confirmButton.setText(text);
                // Clears any earlier tick so only one countdown message is pending at a time.
                handler.removeMessages(MSG_COUNTDOWN);
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * 弹窗关闭时停止倒计时（不占用调用方的OnDismissListener）
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Without this, a tick queued before the dialog stopped would still run and could dismiss
        // again and call confirmListener.
        handler.removeMessages(MSG_COUNTDOWN);
    }

    /**
     * 初始化
     */
    private void initViews() {
        titleView = (TextView) findViewById(ResourceIds.IdRes.dialogTitle);
        messageView = (TextView) findViewById(ResourceIds.IdRes.dialogMessage);
        confirmButton = (Button) findViewById(ResourceIds.IdRes.confirmButton);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton = (Button) findViewById(ResourceIds.IdRes.cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText) && confirmListener != null) {
            confirmButton.setText(confirmText);
            confirmButton.setVisibility(View.VISIBLE);
            //按钮倒计时
            if (countdownSeconds > 0) {
                String text = confirmText + context.getString(ResourceIds.StringIds.countdownSuffix, countdownSeconds);
                confirmButton.setText(text);
                handler.removeMessages(MSG_COUNTDOWN);
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * 创建倒计时Handler
     */
    private void createHandler() {
        handler = new Handler(new CountdownCallback(this));
    }

    /**
     * 计算文本弹窗的宽度：屏幕宽、高较小值的80%
     *
     * @return 窗口的宽度
     */
    private int calculateWidth() {
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        return (int) (Math.min(d.getHeight(), d.getWidth()) * 0.8);
    }

    /**
     * 设置标题内容
     *
     * @param text 标题文本
     */
    public void setTitleText(String text) {
        // Stored first so onCreate can apply it when the view is still null; once the view exists
        // it is updated right away and hidden when empty.
        title = text;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置标题内容
     *
     * @param resId 标题文本的资源ID
     */
    @Override
    public void setTitle(int resId) {
        // Sends resource titles to the custom title view rather than the window title; an unknown
        // id makes getString throw.
        setTitleText(context.getString(resId));
    }

    /**
     * 设置消息内容
     *
     * @param text 消息文本
     */
    public void setMessage(String text) {
        message = text;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置消息内容
     *
     * @param resId 消息文本的资源ID
     */
    private void setMessageRes(int resId) {
        setMessage(context.getString(resId));
    }

    /**
     * 设置按钮功能
     *
     * @param buttonText 按钮文本
     * @param seconds    按钮的倒计时时间:秒
     * @param listener   点击按钮执行的命令
     */
    public void setConfirmButton(String buttonText, int seconds, OnClickListener listener) {
        // Only stores the values: onCreate reads them, so a call made after the dialog was first
        // shown neither changes the button nor starts a countdown.
        confirmText = buttonText;
        countdownSeconds = seconds;
        confirmListener = listener;
    }

    /**
     * 设置按钮，不设置倒计时
     *
     * @param buttonText 按钮文本
     * @param listener   点击按钮执行的命令
     */
    public void setConfirmButtonText(String buttonText, OnClickListener listener) {
        // Passing 0 means onCreate's check for a count above zero fails and no countdown runs.
        setConfirmButton(buttonText, 0, listener);
    }
}
