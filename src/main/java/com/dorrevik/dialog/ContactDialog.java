/*
 * Shows a title, a web link, a phone number and a QQ number each with an icon, and one custom
 * button. The layout is inflated and the views are bound in the constructor, so every setter can
 * run before show(). context, phoneNumber and qqNumber are package-visible because the listeners
 * on the link, phone icon and QQ icon read them from this dialog when clicked.
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds;

/**
 * 显示联系方式的弹窗
 */
public final class ContactDialog extends Dialog {
    /**
     * Package-visible so that the listeners can start activities, get the clipboard service and
     * show toasts with it.
     */
    Context context;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Stored alongside the shown text so that the listeners read the last value set. Both stay
     * null until set, and while null the call and copy listeners do nothing.
     */
    String qqNumber;
    String phoneNumber;
    private View.OnClickListener customListener;
    private TextView titleView;
    private TextView webLinkView;
    private ImageView phoneIcon;
    private TextView phoneView;
    private ImageView qqIcon;
    private TextView qqView;
    private Button customButton;

    public ContactDialog(Context context) {
        // The layout is set here rather than in onCreate, so findViewById works at once and the
        // setters below never meet null views.
        super(context, ResourceIds.StyleRes.plainDialog);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        rootView = this.inflater.inflate(ResourceIds.LayoutRes.contactDialog, null);
        setContentView(rootView);

        titleView = (TextView) findViewById(ResourceIds.IdRes.contactTitle);
        webLinkView = (TextView) findViewById(ResourceIds.IdRes.webLink);
        phoneIcon = (ImageView) findViewById(ResourceIds.IdRes.phoneIcon);
        phoneView = (TextView) findViewById(ResourceIds.IdRes.phoneNumber);
        qqIcon = (ImageView) findViewById(ResourceIds.IdRes.qqIcon);
        qqView = (TextView) findViewById(ResourceIds.IdRes.qqNumber);
        customButton = (Button) findViewById(ResourceIds.IdRes.contactButton);

        // Each listener holds this dialog rather than a copy of its values, so numbers set after
        // construction still reach them.
        webLinkView.setOnClickListener(new WebLinkClickListener(this));
        phoneIcon.setOnClickListener(new CallClickListener(this));
        qqIcon.setOnClickListener(new CopyQqClickListener(this));
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Repeats the constructor's view lookups and listener wiring; calling it again rebinds the
        // same views and replaces their listeners with new instances.
        titleView = (TextView) findViewById(ResourceIds.IdRes.contactTitle);
        webLinkView = (TextView) findViewById(ResourceIds.IdRes.webLink);
        phoneIcon = (ImageView) findViewById(ResourceIds.IdRes.phoneIcon);
        phoneView = (TextView) findViewById(ResourceIds.IdRes.phoneNumber);
        qqIcon = (ImageView) findViewById(ResourceIds.IdRes.qqIcon);
        qqView = (TextView) findViewById(ResourceIds.IdRes.qqNumber);
        customButton = (Button) findViewById(ResourceIds.IdRes.contactButton);

        webLinkView.setOnClickListener(new WebLinkClickListener(this));
        phoneIcon.setOnClickListener(new CallClickListener(this));
        qqIcon.setOnClickListener(new CopyQqClickListener(this));
    }

    /**
     * 设置联系方式标题的文字
     * 
     * @param text 文字内容
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 设置客服qq
     * 
     * @param qq qq号码
     */
    public void setQqNumber(String qq) {
        qqNumber = qq;
        qqView.setText(qqNumber);
    }

    /**
     * 设置客服电话
     * 
     * @param phone 电话号码
     */
    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
        phoneView.setText(phoneNumber);
    }

    /**
     * 设置自定义按钮
     * 
     * @param text 按钮文字
     * @param listener 按钮点击事件
     */
    public void setCustomButton(String text, View.OnClickListener listener) {
        customListener = listener;
        customButton.setText(text);
        // The wrapper reads customListener when clicked, so the listener from the latest call is
        // the one that runs.
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customListener.onClick(v);
            }
        });
    }

    /**
     * 设置电话图标
     * 
     * @param drawable 图标的Drawable
     */
    private void setPhoneIconDrawable(Drawable drawable) {
        phoneIcon.setImageDrawable(drawable);
    }

    /**
     * 设置电话图标
     * 
     * @param drawableResId 图标Drawable的资源ID
     */
    public void setPhoneIconRes(int drawableResId) {
        phoneIcon.setImageResource(drawableResId);
    }

    /**
     * 设置qq图标
     * 
     * @param drawable 图标的Drawable
     */
    private void setQqIconDrawable(Drawable drawable) {
        qqIcon.setImageDrawable(drawable);
    }

    /**
     * 设置qq图标
     * 
     * @param drawableResId 图标Drawable的资源ID
     */
    public void setQqIconRes(int drawableResId) {
        qqIcon.setImageResource(drawableResId);
    }

}
