/*
 * Shows a message notice as its own overlay window and drives its lifetime. The constructor
 * inflates the layout and bindViews prepares the window parameters, fills title, text and icon,
 * and wires the clicks. show adds the window and slides it down; hide slides it up and removes it.
 * Both animations run on a worker thread that writes layoutParams.y and posts each window update
 * to the UI thread. Closing after a body click, the close button or the display timeout goes
 * through Dorrevik.closeNewMsgHintView instead of calling hide directly.
 */
package com.dorrevik.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrevik.Dorrevik;
import com.dorrevik.activity.SdkActivity;
import com.android.volley.toolbox.NetworkImageView;
import com.dorrevik.data.to.CenterMessageTO;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;
import com.dorrevik.util.cache.AsyncImageLoader;

/**
 * 弹出新消息提醒的view，会出现在屏幕上方中间，支持点击消息详情跳转和关闭消息提示框
 */
public final class NewMsgHintView extends FrameLayout {
    
    public static long lastShowTime = 0;

    /**
     * Shared by the animation threads, which write y, and the UI-thread runnables, which hand it
     * to the window manager.
     */
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    Context context;
    /** 显示时的y坐标，动画从其负值开始 */
    int hiddenOffset;
    private Button actionButton;
    private TextView titleView;
    private TextView contentView;
    NetworkImageView icon;
    private LayoutInflater inflater;
    /** 提示消息对应的CenterMessageTO实体类 */
    CenterMessageTO message;
    /** 显示的时间长度 */
    public final int displayDuration = 5000;
    private View rootView;
    /**
     * Bound to the main looper in the constructor so a loaded icon can be set on the UI thread.
     */
    Handler handler = null;

    /**
     * 构造方法 
     * @param context 上下文环境
     * @param message 提示消息对应的CenterMessageTO实体类
     */
    public NewMsgHintView(Context context, CenterMessageTO message) {
        super(context);
        this.context = context;
        this.message = message;
        handler = new Handler(getContext().getMainLooper());
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(ResourceIds.LayoutRes.new_msg_hint, null);
        this.addView(rootView);
        bindViews(rootView);
    }

    /**
     * 绑定消息提醒view控件
     */
    private void bindViews(View rootView) {
        // The window is a non-focusable TYPE_PHONE overlay: touches outside it go to the windows
        // behind and it never takes key input. TYPE_PHONE windows need the system alert window
        // permission, otherwise addView throws and show prints the error.
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = (int) getResources().getDimension(ResourceIds.DimenIds.new_msg_hint_width);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Centers the window horizontally: a 1080 px screen and a 600 px width give x = 540 - 300
        // = 240.
        layoutParams.x = Util.getScreenWidth(this.context) / 2 - layoutParams.width / 2;
        // 20 dp in pixels; y starts here, but show sets it to the negative value before adding the
        // window.
        hiddenOffset = Util.dip2px(this.context, 20.0F);
        layoutParams.y = hiddenOffset;

        icon = (NetworkImageView) rootView.findViewById(ResourceIds.IdRes.new_msg_icon);
        titleView = (TextView) rootView.findViewById(ResourceIds.IdRes.new_msg_title);
        contentView = (TextView) rootView.findViewById(ResourceIds.IdRes.new_msg_content);
        actionButton = (Button) rootView.findViewById(ResourceIds.IdRes.new_msg_close);
        
        // Tapping the body opens SdkActivity with fixed extras, then asks the SDK singleton to
        // close the hint. NEW_TASK is added when the context is not an Activity, because starting
        // an activity from any other context requires it.
        rootView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("KEY_POSITION", 13);
                intent.putExtra("KEY_THEME", ResourceIds.StyleRes.sdk_theme);
                intent.setClass(context, SdkActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                Dorrevik dorrevik = Dorrevik.getInstance();
                if (dorrevik != null) {
                    dorrevik.closeNewMsgHintView();
                }
            }
        });
        
        final int bottomIconTypeId = 113;
        final int starIconTypeId = 112;
        // Message ids 112 and 113 use bundled icons; any other message loads its icon URL, or uses
        // the default icon when there is none.
        if (message.getId() == starIconTypeId) {
            icon.setImageResource(ResourceIds.DrawableRes.msg_icon_star);
        } else if (message.getId() == bottomIconTypeId) {
            icon.setImageResource(ResourceIds.DrawableRes.msg_icon_bottom);
        } else {
            if (message.getIcon() == null) {
                icon.setImageResource(ResourceIds.DrawableRes.msg_icon_default);
            } else {
                final AsyncImageLoader loader = new AsyncImageLoader(getContext());
                loader.load(message.getIcon(), true, new AsyncImageLoader.ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, String url) {
                        // On success the image is read back from the loader's cache file and set
                        // on the main thread through handler; on failure the default icon is set
                        // directly.
                        if (bitmap != null) {
                            final String cachePath = AsyncImageLoader.getCachePath(message.getIcon());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    icon.setImageDrawable(Drawable.createFromPath(cachePath));
                                }
                            });
                        } else {
                            icon.setImageResource(ResourceIds.DrawableRes.msg_icon_default);
                        }
                    }
                });
            }
        }
        
        titleView.setText(message.getName());
        contentView.setText(message.getLatestMsgContent());
        
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dorrevik dorrevik = Dorrevik.getInstance();
                if (dorrevik != null) {
                    dorrevik.closeNewMsgHintView();
                }
            }
        });
    }

    /**
     * 显示view
     */
    public void show() {
        try {
            // Keeps the view from being added twice; when it is already attached, show does
            // nothing.
            if (this.getParent() == null) {
                layoutParams.y = -hiddenOffset;
                windowManager.addView(this, layoutParams);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 动画显示view，时长200毫秒
                        final long duration = 200;
                        // 动画的单位步长时间
                        final long step = 15;
                        // 时间累计值
                        long time = 0;
                        // With hiddenOffset 40 and 15 ms steps over 200 ms, the loop runs 14 times
                        // and y goes -34, -28 and so on; the last step computes -40 + 80 * 210 /
                        // 200 = 44, which is clamped to 40.
                        while (time < duration) {
                            try {
                                Thread.sleep(step);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            time += step;
                            layoutParams.y = (int) (-hiddenOffset + 2 * hiddenOffset * time / duration);
                            if (layoutParams.y > hiddenOffset) {
                                layoutParams.y = hiddenOffset;
                            }
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        windowManager.updateViewLayout(NewMsgHintView.this, layoutParams);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // Sets the resting y exactly and sends one last update, whatever the last
                        // loop step produced.
                        layoutParams.y = hiddenOffset;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    windowManager.updateViewLayout(NewMsgHintView.this, layoutParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }).start();
                // 在经过显示时间后，关闭消息提示窗口
                actionButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Dorrevik dorrevik = Dorrevik.getInstance();
                        if (dorrevik != null) {
                            dorrevik.closeNewMsgHintView();
                        }
                    }
                }, displayDuration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏view
     */
    public void hide() {
        try {
            // Slides from the resting y to its negative and only then removes the window.
            layoutParams.y = hiddenOffset;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final long duration = 200;
                    final long step = 15;
                    long time = 0;
                    while (time < duration) {
                        try {
                            Thread.sleep(step);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        time += step;
                        // Unlike show, y is not clamped here: with hiddenOffset 40 the last step
                        // gives 40 - 84 = -44.
                        layoutParams.y = (int) (hiddenOffset - 2 * hiddenOffset * time / duration);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    windowManager.updateViewLayout(NewMsgHintView.this, layoutParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // Posted after every update, so the UI thread removes the window only after
                    // the queued moves have run; each update and the removal print failures
                    // instead of throwing.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                windowManager.removeView(NewMsgHintView.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
