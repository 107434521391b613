/*
 * Shows a tip bubble beside a floating button. It picks a left- or right-pointing layout from the
 * half of the screen that the button's window sits in. The constructor inflates and binds the
 * views, measures them unbounded, caps the bubble width and works out a vertical offset that
 * getOffsetY hands back; the popup is not shown here. Tapping the text opens SdkActivity, and
 * tapping the close view or pressing elsewhere on the content dismisses it. It also dismisses when
 * the anchor is detached from its window.
 */
package com.dorrevik.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;

public final class TipPopup extends PopupWindow implements View.OnClickListener {
    public TipPopup(Context context, FloatingButton anchor, String tip) {
        super(context);
        this.context = context;

        this.text = tip;
        this.anchor = anchor;
        // calculate position
        int screenWidth = Util.getScreenWidth(this.context);
        int screenHeight = Util.getScreenHeight(this.context);
        int orientation = Util.getScreenOrientation(this.context);

        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the screen width and height readings are swapped; these two sizes are the
        // reference for every placement check below.
        int width = landscape ? screenHeight : screenWidth;
        int height = landscape ? screenWidth : screenHeight;

        WindowManager.LayoutParams lp = FloatingButton.getWindowLayoutParams();
        // The button window's x against half the width picks the side: with width 1080, x 300 puts
        // the bubble on the left and x 700 on the right.
        boolean onLeft = lp.x < width / 2;
        int layoutId = onLeft ? ResourceIds.LayoutRes.float_tip_left : ResourceIds.LayoutRes.float_tip_right;

        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
        bindViews(contentView);
        // Zero specs are MeasureSpec.UNSPECIFIED, so the sizes read next are the content's natural
        // size, taken before the width cap below.
        contentView.measure(0, 0);
        int viewHeight = contentView.getMeasuredHeight();
        int viewWidth = contentView.getMeasuredWidth();
        LayoutParams containerlp = (LayoutParams) container.getLayoutParams();
        // A margin equal to the anchor's width keeps the bubble clear of the button on that side.
        if (onLeft) {
            containerlp.gravity = Gravity.LEFT;
            containerlp.leftMargin = this.anchor.getWidth();
            container.setBackgroundResource(ResourceIds.DrawableRes.tip_bg_left);
        } else {
            container.setBackgroundResource(ResourceIds.DrawableRes.tip_bg_right);
            containerlp.gravity = Gravity.RIGHT;
            containerlp.rightMargin = this.anchor.getWidth();
        }
        // A bubble wider than three quarters of the width is capped: with width 1080, a natural
        // 900 becomes 810.
        if (viewWidth > width * 3 / 4) {
            containerlp.width = width * 3 / 4;
        }
        container.setLayoutParams(containerlp);

        // If the content fits below the button it starts at the button's y, otherwise it is pinned
        // to the bottom: height 1920, anchor 120 and y 1500 leave 300, so a 400-high view gets y
        // 1520.
        int bottomSpace = height - this.anchor.getHeight() - lp.y;
        if (bottomSpace > viewHeight) {
            computedY = lp.y;
        } else {
            computedY = height - viewHeight;
        }
        setContentView(contentView);
        setFocusable(true);
        setHeight(LayoutParams.WRAP_CONTENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 悬浮球被移除时提示随之关闭
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the listener first keeps a later reattach and detach of the anchor from
                // calling dismiss again.
                v.removeOnAttachStateChangeListener(this);
                dismiss();
            }
        });
    }

    /**
     * Vertical position set once in the constructor; this class never applies it to the popup and
     * only hands it out through getOffsetY.
     */
    private int computedY;
    private View closeView;
    private ViewGroup container;
    private TextView textView;
    private FloatingButton anchor;
    private String text;
    private Context context;

    private void bindViews(View contentView) {
        container = (ViewGroup) contentView.findViewById(ResourceIds.IdRes.tip_container);
        textView = (TextView) contentView.findViewById(ResourceIds.IdRes.tip_text);
        textView.setOnClickListener(this);
        closeView = contentView.findViewById(ResourceIds.IdRes.tip_close);
        closeView.setOnClickListener(this);

        textView.setText(text);
    }

    public final int getOffsetY() {
        return computedY;
    }

    /**
     * Depends on textView having been bound in the constructor, and keeps the stored text in step
     * with what is displayed.
     */
    public final void setText(String text) {
        this.text = text;
        textView.setText(this.text);
    }

    @Override
    public final void onClick(View v) {
        if (v == textView) {
            anchor.setShowCloseButton(false);
            Intent intent = new Intent();
            intent.putExtra("KEY_POSITION", 2);
            intent.putExtra("KEY_THEME", ResourceIds.StyleRes.sdk_theme);
            intent.setClass(context, SdkActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            dismiss();
        } else if (v == closeView) {
            dismiss();
        }
    }
}
