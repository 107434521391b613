/*
 * Shows a custom-styled dialog with an icon, a title, a message and either a two-button row or a
 * one-button row, inflating its whole view tree once in the constructor. The setters write
 * straight into those inflated views, so they take effect whether or not the dialog is showing.
 * setTwoButtons and setOneButton each show one button container and hide the other, so the last of
 * the two calls decides which row is visible. Each button gets a wrapper click handler that reads
 * a listener field when clicked. No handler here dismisses the dialog, so the supplied listeners
 * must do that if it is needed.
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds;

/**
 * 带图标、标题、消息以及一个或两个按钮的弹窗
 */
public final class ChoiceDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private RelativeLayout twoButtonLayout;
    private RelativeLayout oneButtonLayout;
    private Button leftButton;
    private Button rightButton;
    private Button singleButton;
    /**
     * Read by the left-button wrapper and also by the single-button handler installed in the
     * constructor, so the one value can be reached from two buttons.
     */
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener singleListener;

    public ChoiceDialog(Context context) {
        super(context, ResourceIds.StyleRes.plainDialog);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflated with no parent, so setContentView on the next line attaches the tree; the finds
        // below then search this tree.
        rootView = inflater.inflate(ResourceIds.LayoutRes.choiceDialog, null);
        setContentView(rootView);
        iconView = (ImageView) rootView.findViewById(ResourceIds.IdRes.choiceIcon);
        titleView = (TextView) rootView.findViewById(ResourceIds.IdRes.choiceTitle);
        messageView = (TextView) rootView.findViewById(ResourceIds.IdRes.choiceMessage);
        leftButton = (Button) rootView.findViewById(ResourceIds.IdRes.leftButton);
        rightButton = (Button) rootView.findViewById(ResourceIds.IdRes.rightButton);
        singleButton = (Button) rootView.findViewById(ResourceIds.IdRes.singleButton);
        // These two lookups go through the dialog rather than rootView, which only works because
        // setContentView already attached rootView; moved above that call they would return null.
        twoButtonLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.twoButtonLayout);
        oneButtonLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.oneButtonLayout);

        // Default handler for the single button: until setOneButton replaces it, a click forwards
        // to positiveListener, which stays null (so nothing happens) until setTwoButtons stores
        // one.
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置标题内容
     *
     * @param text 标题文本
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 设置消息内容
     *
     * @param text 消息文本
     */
    public void setMessage(String text) {
        messageView.setText(text);
    }

    /**
     * 设置标题的前置小图标
     *
     * @param resId Drawable资源ID
     */
    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * 设置标题的前置小图标
     *
     * @param drawable Drawable对象
     */
    private void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * 设置对话框双按钮的文本和点击事件回调函数
     *
     * @param leftText         左侧按钮文本
     * @param rightText        右侧按钮文本
     * @param positiveListener 左侧按钮的点击事件
     * @param negativeListener 右侧按钮的点击事件
     */
    public void setTwoButtons(String leftText, String rightText,
                              View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // If the layout lacks either container, visibility is left alone, but the texts and
        // listeners below are still applied.
        if (twoButtonLayout != null && oneButtonLayout != null) {
            twoButtonLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;

        // The wrapper reads the field on each click and skips a null listener, so a later
        // setTwoButtons call changes behaviour without installing a fresh handler being needed.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChoiceDialog.this.positiveListener != null) {
                    ChoiceDialog.this.positiveListener.onClick(v);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChoiceDialog.this.negativeListener != null) {
                    ChoiceDialog.this.negativeListener.onClick(v);
                }
            }
        });
    }

    /**
     * 设置单个按钮的文本、点击事件
     *
     * @param text     按钮文本
     * @param listener 点击按钮的事件
     */
    public void setOneButton(String text, View.OnClickListener listener) {
        if (twoButtonLayout != null && oneButtonLayout != null) {
            twoButtonLayout.setVisibility(View.GONE);
            oneButtonLayout.setVisibility(View.VISIBLE);
        }
        singleButton.setText(text);
        // Unlike the two-button path, this listener is kept separately from positiveListener.
        singleListener = listener;

        // Replaces the constructor's default handler, so from here on the single button no longer
        // reaches positiveListener.
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleListener.onClick(v);
            }
        });
    }

    /**
     * Returns the live view, so a caller's styling changes appear directly in the dialog.
     */
    public TextView getTitleView() {
        return titleView;
    }

    private TextView getMessageView() {
        return messageView;
    }

    private Button getLeftButton() {
        return leftButton;
    }

    /**
     * A listener set on this button by the caller replaces the wrapper from setTwoButtons until
     * setTwoButtons is called again.
     */
    public Button getRightButton() {
        return rightButton;
    }


}
