/*
 * Shows a title, an image that can be loaded from a URL, a message, a footer and two buttons, all
 * bound in the constructor. Touching outside and the back key do not close it, so the positive
 * button is the way it closes: it runs positiveListener and then dismisses. The secondary button
 * only runs its listener. Callers change the message, footer, image and positive button directly
 * through getters.
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrevik.util.ImageLoader;
import com.dorrevik.util.ResourceIds;

/**
 * 显示图文信息的弹窗，可以有标题，带缩略图信息和内容，一个或者两个按钮
 */
public final class ImageDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private TextView titleView;
    private Button positiveButton;
    private Button secondaryButton;
    private TextView messageView;
    private TextView footerView;
    private NetworkImageView imageView;
    private View.OnClickListener positiveListener;
    private View.OnClickListener secondaryListener;

    public ImageDialog(Context context) {
        super(context, ResourceIds.StyleRes.dialog);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(ResourceIds.LayoutRes.imageDialog, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        // Dialog.onBackPressed only cancels a cancelable dialog, so with this flag the back key
        // leaves the dialog shown; see onBackPressed below.
        setCancelable(false);

        titleView = (TextView) rootView.findViewById(ResourceIds.IdRes.title);
        positiveButton = (Button) rootView.findViewById(ResourceIds.IdRes.positiveButton);
        messageView = (TextView) rootView.findViewById(ResourceIds.IdRes.message);
        footerView = (TextView) rootView.findViewById(ResourceIds.IdRes.footer);
        imageView = (NetworkImageView) rootView.findViewById(ResourceIds.IdRes.image);
        secondaryButton = (Button) rootView.findViewById(ResourceIds.IdRes.secondButton);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog showing. The
                // listener is optional, and the dialog closes either way.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here: the dialog stays open unless the listener closes it.
                if (secondaryListener != null) {
                    secondaryListener.onClick(v);
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setImageRes(int resId) {
        imageView.setImageResource(resId);
    }

    private void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void loadImage(String imageUrl, int defaultResId) {
        // Passes the NetworkImageView, the URL and defaultResId to ImageLoader, with the last flag
        // fixed to false.
        ImageLoader.loadImage(context, imageView, imageUrl, defaultResId, false);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setSecondaryButton(String text, View.OnClickListener listener) {
        secondaryButton.setText(text);
        secondaryListener = listener;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    private Button getSecondaryButton() {
        return secondaryButton;
    }

    public TextView getFooterView() {
        return footerView;
    }

    private TextView getMessageTextView() {
        return messageView;
    }

    private TextView getTitleTextView() {
        return titleView;
    }

    public NetworkImageView getImageView() {
        return imageView;
    }

    @Override
    public void onBackPressed() {
        // Back runs the positive listener with a null view, so that listener must not dereference
        // its argument. super then does nothing because the dialog is not cancelable, and the
        // dialog stays on screen.
        if (positiveListener != null) {
            positiveListener.onClick(null);
        }
        super.onBackPressed();
    }
}
