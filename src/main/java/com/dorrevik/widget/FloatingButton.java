/*
 * Shows a draggable icon in its own overlay window through WindowManager. The window's top-left
 * corner lives in the static layoutParams, and the spot is also kept as a fraction of the screen
 * size (xRatio, yRatio), so it can be rebuilt after a rotation. A drag moves the window, and
 * release snaps it to the left or right edge. A Handler steps the picture from normal to peep to
 * hide, 5000 ms apart, and touches or taps reset that chain. Each state's picture is looked up by
 * key in drogueUrls, then by url in bitmapCache; bundled drawables fill the cache until downloads
 * replace them. Call setActivity and attach before taps matter, and detach to remove the window
 * and unregister its listeners.
 */
package com.dorrevik.widget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorrevik.Dorrevik;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.dialog.ChoiceDialog;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.ScreenStateListener;
import com.dorrevik.util.SessionCleaner;
import com.dorrevik.util.Util;
import com.dorrevik.util.cache.AsyncImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 实现控制FloatingButton的移动。
 * 按住并拖动，FloatingButton 跟随移动，松开后停靠在最近的左右边界，且只能在屏幕范围内移动。
 *
 * 用ratio控制浮动按钮的位置(float x,float y) 0~1；
 * attach窗口时，根据ratio更新位置。
 */
public final class FloatingButton extends ImageView {
    /**
     * 活动，需要work根据活动去传值进来，以便设置该ImageView的onclick事件
     */
    private Activity activity;
    /**
     * Maps state keys such as "normal", "peep_left" or "server_ok_hide_right" to urls. Every
     * picture lookup goes key to url here, then url to Bitmap in bitmapCache. Each loadBitmaps
     * call replaces the map.
     */
    HashMap<String, String> drogueUrls;
    /**
     * Static, so all instances share it. loadBitmaps sets both counters to zero, and
     * onBitmapLoaded reloads the menu icons and zeroes them again once their sum equals the number
     * of keys in drogueUrls.
     */
    static int loadedCount = 0;
    static int failedCount = 0;

    /**
     * SharedPreferences key for the text shown on a tap while a custom host is enabled; a missing
     * or empty value falls back to the SERVER_RESUME_DEFAULT string.
     */
    public static final String RESUME_MESSAGE_KEY = "SERVER_RESUME_MESSAGE";

    /**
     * clearMessages removes these four codes. MSG_LOCATE is not among them, so a pending
     * relocation survives every icon state change.
     */
    private static final int MSG_NONE = 0;
    private static final int MSG_STARE = 1;
    private static final int MSG_PEEP = 2;
    private static final int MSG_HIDE = 3;

    /**
     * Posted 100 ms after a configuration change to place the button again from its ratios.
     */
    private static final int MSG_LOCATE = 5;

    /**
     * Gap between showNormalState(true) and the peep picture, and again between peep and hide, so
     * an idle button hides after about 10 seconds.
     */
    private static final int DELAY_MS = 5000;

    /**
     * Shared by every instance and replaced by each constructor call. With LEFT|TOP gravity, x and
     * y are the pixel offsets of the window's top-left corner, and updatePosition writes them.
     */
    private static WindowManager.LayoutParams layoutParams = null;
    private WindowManager windowManager;

    /**
     * Keyed by url, not by state key. It holds the bundled placeholder first and the downloaded
     * image once it arrives.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    private Dorrevik sdk;
    /**
     * Button size in pixels, read from dimens. updatePosition and snapToEdge use it so the whole
     * window stays on screen.
     */
    private int windowWidth = 0;
    private int windowHeight = 0;

    /**
     * Position as a share of screen width and height, normally in 0..1. A negative value means no
     * position is known yet, which sends restorePosition and MSG_LOCATE to the stored preferences
     * or the initial location table.
     */
    private float xRatio = -1f;
    private float yRatio = -1f;

    /**
     * The bitmap that onDraw paints. setImageBitmap stores it here instead of handing it to
     * ImageView.
     */
    private Bitmap currentBitmap;
    /**
     * Decoded once in the constructor; shown while pressed, outside custom-host mode.
     */
    private Bitmap dragBitmap;
    private boolean showCloseButton;
    private FloatMenuWindow menuWindow;

    /**
     * Set only in the non-custom-host branch of setPressedState, where it follows the pressed
     * value.
     */
    private boolean dragging = false;

    private int unusedState = 0;

    /**
     * Created in attach and unregistered in detach; its callback toggles the button between
     * VISIBLE and GONE.
     */
    private ScreenStateListener visibilityListener;

    private GestureDetectorCompat gestureDetector;
    private Handler handler;
    private AsyncImageLoader imageLoader;

    private int threshold = 200;

    /**
     * Bottom area shown while the button is dragged far enough. Its HideListener shows the
     * one-time hint and sets the button GONE.
     */
    private BottomFloatWindow motionHelper;

    /**
     * 服务端否定后产生的提示框
     */
    private ChoiceDialog dialog;

    /**
     * 手势处理：拖动、单击
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Returning true here makes the listener's ACTION_DOWN result true, so the view keeps the
        // gesture and later moves reach onScroll and tap detection.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        // A fling is consumed without moving the button; the snap to an edge happens in the touch
        // listener on ACTION_UP.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return true;
        }

        /**
         * 拖动时让FloatingButton跟随手指移动，拖动距离足够时显示底部隐藏区域
         *
         * @param e1
         *          -- 手指尚未移动且未离开的初始事件，即：锚点,固定值
         * @param e2
         *          -- 手指当前的MotionEvent
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            // The top of the visible frame, which is below the status bar when it shows, is taken
            // off the raw y. The window's y is then measured from that point, not from the
            // physical screen top.
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            int top = rect.top;

            // we update ratio value while dragging football
            float x = e2.getRawX();
            float y = e2.getRawY() - top;
            // Treats the finger as the window's top-left corner. updatePosition clamps it to the
            // screen and rewrites the ratios on every scroll event, so they always follow the
            // drag.
            updatePosition(x, y);

            // Distance from where the gesture started. Once either axis reaches
            // motionHelper.edgeMargin, the bottom area appears and the drag icon shows. For an
            // edgeMargin of 30, a move of (12, 31) shows it and (12, 20) does not.
            int transX = (int) (e2.getRawX() - e1.getRawX());
            int transY = (int) (e2.getRawY() - e1.getRawY());
            if (Math.abs(transX) >= motionHelper.edgeMargin
                    || Math.abs(transY) >= motionHelper.edgeMargin) {
                motionHelper.show();
                // setPressedState does nothing when the value is unchanged, so repeated scroll
                // events do not keep resetting the picture or the timers.
                setPressedState(true);
            }
            // Passes the raw finger point shifted by half the button size. For a 100x100 button
            // with the finger at (300, 800), handleTouch gets (350, 850).
            motionHelper.handleTouch(e2.getRawX() + windowWidth / 2,
                    e2.getRawY() + windowHeight / 2);

            return true;
        }

        /**
         * 点击显示悬浮菜单或服务器提示
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps that Util.isFastDoubleClick reports as too quick are ignored entirely,
            // including the switch to the stare picture.
            if (!Util.isFastDoubleClick()) {

                // Without a custom host a tap opens the float menu. With one, it shows the stored
                // server message if enabled, or a dialog offering a restart if not.
                if (!UrlBuilder.isCustomHost()) {
                    // Closes any open menu first, so menuWindow refers to at most one showing
                    // popup.
                    dismissPopup();
                    // The menu needs the activity's decor view as its anchor, so with no activity
                    // the tap returns at once and the icon keeps its current picture.
                    if (activity == null) {
                        return true;
                    }

                    ViewGroup decorView = (ViewGroup) activity.getWindow()
                            .getDecorView();
                    Context context = activity == null ? getContext()
                            : activity;
                    menuWindow = new FloatMenuWindow(context,
                            FloatingButton.this);
                    // When the menu closes by any route, the icon goes to the pressed picture (the
                    // drag image outside custom-host mode) and its timers are cleared.
                    menuWindow
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setPressedState(true);
                                }
                            });

                    // Anchored to the top of the decor view and moved down by the menu's own
                    // offset.
                    menuWindow.showAtLocation(decorView, Gravity.TOP, 0,
                            menuWindow.getOffsetY());
                    
                } else {
                	
                    if (UrlBuilder.isEnabled()) {
                        // Uses activity without a null check, so this branch needs setActivity to
                        // have been called.
                        String msg = Util.getFromSharedPreferences(
                                RESUME_MESSAGE_KEY, activity, null);
                        if (TextUtils.isEmpty(msg)) {
                            msg = activity
                                    .getString(ResourceIds.StringIds.SERVER_RESUME_DEFAULT);
                        }
                        showMessageDialog(msg);
                    } else {

                        // Closes a still-open dialog before creating the next one, so the dialog
                        // field always holds the newest.
                        if (dialog != null && dialog.isShowing()){
                        	dialog.dismiss();
                        }
                        dialog = new ChoiceDialog(
                                activity);
                        dialog.setTitleText(activity
                                .getString(ResourceIds.StringIds.CUSTOM_HOST_DIALOG_TITLE));
                        dialog.setMessage(activity.getString(
                                ResourceIds.StringIds.CUSTOM_HOST_DIALOG_MESSAGE));
                        dialog.setIconRes(ResourceIds.DrawableRes.CUSTOM_HOST_DIALOG_ICON);
                        dialog.getRightButton().setTextColor(
                                Color.parseColor("#FF7800"));
                        dialog.setTwoButtons(
                                activity.getString(ResourceIds.StringIds.CUSTOM_HOST_RESTART),
                                activity.getString(ResourceIds.StringIds.CUSTOM_HOST_CANCEL),
                                new OnClickListener() {

                                    // Confirming ends the process through restartApp, which also
                                    // turns custom-host mode off for the relaunch.
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        restartApp();
                                    }
                                }, new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Cancelling puts the pressed picture back before closing
                                        // the dialog.
                                        setPressedState(true);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }
                }
                // Clears the peep and hide messages and shows the stare picture, which stays until
                // the next touch or state call.
                showStare();
            }
            return true;
        }
    };

    /**
     * Registered in attach for "ACTION_LOGIN_SUCCESS"; reloads drogueUrls and every icon.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadBitmaps();
        }
    };

    /**
     * 处理图标状态切换与旋转后的重新定位
     */
    private Handler.Callback messageCallback = new Handler.Callback() {

        // Runs on the Handler's thread. Returning false lets Handler.handleMessage run as well,
        // which does nothing on a plain Handler.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_STARE:
                showStare();
                break;
            // The side comes from the view's screen x against half the screen width. On a
            // 1080-wide screen, x = 1000 is greater than 540 and picks "peep_right".
            case MSG_PEEP: {
                clearMessages();
                if (!UrlBuilder.isCustomHost()) {
                    int width = Util
                            .getScreenWidth(getContext());
                    int loc[] = new int[2];
                    getLocationOnScreen(loc);
                    if (loc[0] > width / 2) {
                        Bitmap bitmap = bitmapCache.get(drogueUrls
                                .get("peep_right"));
                        setImageBitmap(bitmap);
                    } else {
                        Bitmap bitmap = bitmapCache.get(drogueUrls
                                .get("peep_left"));
                        setImageBitmap(bitmap);
                    }
                    // Chains the hide step DELAY_MS after the peep picture appears.
                    handler.sendEmptyMessageDelayed(MSG_HIDE, DELAY_MS);
                } else {
                    // Custom-host mode has no peep picture, so it moves on to hide after 1 ms.
                    handler.sendEmptyMessageDelayed(MSG_HIDE, 1);
                }
                // In landscape, when the activity has hidden the navigation bar, a button on the
                // right half is set GONE.
                if(isNavigationHidden() && getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    int loc[] = new int[2];
                    getLocationOnScreen(loc);
                    int width = Util.getScreenWidth(getContext());
                    if(loc[0] > width/2){
                        setVisibility(View.GONE);
                    }
                }
                break;
            }
            // Three-way choice per side: custom host and enabled uses server_ok_hide_*, custom
            // host and disabled uses server_error_hide_*, otherwise hide_*.
            case MSG_HIDE:
                clearMessages();
                int width = Util
                        .getScreenWidth(getContext());
                int loc[] = new int[2];
                getLocationOnScreen(loc);
                if (loc[0] > width / 2) {
                    Bitmap bitmap = UrlBuilder.isCustomHost() ? (UrlBuilder
                            .isEnabled() ? bitmapCache.get(drogueUrls
                            .get("server_ok_hide_right"))
                            : bitmapCache.get(drogueUrls
                                    .get("server_error_hide_right")))
                            : bitmapCache.get(drogueUrls
                                    .get("hide_right"));
                    setImageBitmap(bitmap);
                } else {
                    Bitmap bitmap = UrlBuilder.isCustomHost() ? (UrlBuilder
                            .isEnabled() ? bitmapCache.get(drogueUrls
                            .get("server_ok_hide_left"))
                            : bitmapCache.get(drogueUrls
                                    .get("server_error_hide_left")))
                            : bitmapCache.get(drogueUrls
                                    .get("hide_left"));
                    setImageBitmap(bitmap);
                }
                break;
            // Rebuilds the pixel position from the ratios against the new screen size. Ratios (1,
            // 0.5) on a 1920x1080 landscape screen give (1920, 540), then snapToEdge moves x to
            // 1920 minus windowWidth.
            case MSG_LOCATE: {
                // 初始方位由开发者通过api传入
                Dorrevik instance = Dorrevik.getInstance();
                // Codes: 0 left top, 1 left middle, 2 left bottom, 3 right top, 4 right middle, 5
                // right bottom; any other value, or no Dorrevik instance, gives right bottom. Here
                // the instance comes from Dorrevik.getInstance(), while restorePosition uses the
                // sdk field.
                int initLocation = instance == null ? 5
                        : instance.getInitLocation();

                if (xRatio < 0 || yRatio < 0) {
                    switch (initLocation) {
                    case 0:
                        xRatio = 0f;
                        yRatio = 0f;
                        break;
                    case 1:
                        xRatio = 0f;
                        yRatio = 0.5f;
                        break;
                    case 2:
                        xRatio = 0f;
                        yRatio = 1f;
                        break;
                    case 3:
                        xRatio = 1f;
                        yRatio = 0f;
                        break;
                    case 4:
                        xRatio = 1f;
                        yRatio = 0.5f;
                        break;
                    case 5:
                        xRatio = 1f;
                        yRatio = 1f;
                        break;
                    default:
                        xRatio = 1f;
                        yRatio = 1f;
                        break;
                    }
                }

                int screenWidth = Util
                        .getScreenWidth(getContext());
                int screenHeight = Util
                        .getScreenHeight(getContext());

                int destX = (int) (screenWidth * xRatio);
                int destY = (int) (screenHeight * yRatio);

                // Only the side of destX matters, since snapToEdge replaces x with 0 or screen
                // width minus windowWidth; updatePosition clamps y.
                snapToEdge(destX, destY);

                break;
            }
            default:
                break;
            }
            return false;
        }
    };

    /**
     * The last value applied by setPressedState; it lets that method skip calls that change
     * nothing.
     */
    private boolean pressed = false;

    /**
     * 按下时关闭弹窗并显示普通图标；抬起后停靠到最近的边界，再交给手势检测处理
     */
    private OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_MASK strips the pointer index bits, so the cases also match events that carry
            // an index.
            int action = event.getAction();
            // for dragging the FloatingButton
            switch (action & MotionEvent.ACTION_MASK) {
            // A finger down stops any peep or hide in progress. It closes both popups and shows
            // the normal picture without scheduling peep, so nothing changes while the finger
            // rests.
            case MotionEvent.ACTION_DOWN:
                // 处于stare or peep or hide
                dismissPopup();
                if (messagePopup != null && messagePopup.isShowing()) {
                    messagePopup.dismiss();
                    messagePopup = null;
                }
                showNormalState(false);

                break;
            // setPressedState(false) clears the messages before showNormalState(true) posts
            // MSG_PEEP, so that order keeps the new timer alive. The button then snaps from its
            // last dragged position, and the bottom area hides.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                setPressedState(false);
                showNormalState(true);

                applyLayoutPosition();

                motionHelper.hide();

                break;
            default:
                break;

            }
            // Every event also goes to the gesture detector after the switch, and its result is
            // what the view system receives.
            return gestureDetector != null ? gestureDetector
                    .onTouchEvent(event) : false;
        }
    };

    /**
     * Builds the window parameters, the handler and the icon loading, but does not add the view.
     * attach() must follow before the button appears or moves.
     */
    public FloatingButton(Context context, Dorrevik sdk) {
        super(context);

        this.sdk = sdk;

        // Replaces the static layoutParams, so the latest instance's parameters are the ones
        // getWindowLayoutParams returns.
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        windowWidth = getResources().getDimensionPixelSize(
                ResourceIds.DimenIds.FLOATING_BUTTON_WIDTH);
        windowHeight = getResources().getDimensionPixelSize(
                ResourceIds.DimenIds.FLOATING_BUTTON_HEIGHT);

        // TYPE_TOAST on KitKat and later, TYPE_SYSTEM_ALERT before that; the latter needs the
        // SYSTEM_ALERT_WINDOW permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // NOT_FOCUSABLE leaves key input with the app below. NOT_TOUCH_MODAL sends touches outside
        // the button to the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        // 要知道之所以用gravity，是因为其方便处理起始坐标 0`0,而用Right bottom为底则要减宽一次layout；
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        gestureDetector = new GestureDetectorCompat(getContext(),
                gestureListener);

        handler = new Handler(messageCallback);
        imageLoader = new AsyncImageLoader(getContext());
        // Reads drogueUrls at once; the cache is filled on the main looper afterwards.
        loadBitmaps();

        setOnTouchListener(touchListener);

        motionHelper = new BottomFloatWindow(getContext(),
                new BottomFloatWindow.HideListener() {
                    @Override
                    public void onHide() {
                        showHintTagDialog();
                        setVisibility(View.GONE);
                    }
                });
        // Read once here; reused as the pressed picture.
        dragBitmap = BitmapFactory.decodeResource(getResources(),
                ResourceIds.DrawableRes.DRAGGING);
    }

    /**
     * Dialogs, the menu, the hint and the message popup all use this activity. Taps in normal mode
     * and showMessagePopup do nothing while it is null.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检测当前页面是否隐藏了虚拟导航键，getSystemUiVisibility仅API 11+才有
     *
     * @return true 如果当前页面设置了隐藏虚拟导航键
     */
    private boolean isNavigationHidden() {

        // True only on API 11 and later with an activity whose decor view has
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION set; otherwise false.
        boolean hasSoftwareKeys = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && activity != null) {
            int uiOptions = activity.getWindow().getDecorView()
                    .getSystemUiVisibility();
            hasSoftwareKeys = (uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        return hasSoftwareKeys;
    }

    private int getNavigationBarSize() {
        Resources resources = getContext().getResources();

        int orientation = resources.getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        int resourceId = resources.getIdentifier(isLandscape ? "navigation_bar_width"
                : "navigation_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 重启app（当服务器返回不一致时进一步处理）
     */
    private void restartApp() {
        // Turns the custom host off, clears the session, sets an alarm to launch the app's start
        // activity 300 ms later, then ends the process with System.exit. Any exception on the way
        // is printed and the process keeps running.
        try {
            // 切换回线上环境
            UrlBuilder.setCustomHost(false);
            // 清除sessionkey和session信息
            SessionCleaner.clear();

            Intent i = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName());
            // CLEAR_TOP and CLEAR_TASK make the relaunch start without the old activity stack.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent that
            // matches, so only the newest restart is kept.
            PendingIntent restartIntent = PendingIntent.getActivity(activity,
                    0, i, PendingIntent.FLAG_CANCEL_CURRENT);
            // 300ms后启动
            AlarmManager alarmManager = (AlarmManager) activity
                    .getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake a sleeping device.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 300,
                    restartIntent);

            System.exit(2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param message
     *            服务端返回消息
     */
    public void showMessageDialog(String message) {
        // Left button only closes the dialog; right button restarts the app. Needs a non-null
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new ChoiceDialog(activity);
        dialog.setTitleText(activity.getString(ResourceIds.StringIds.SERVER_MESSAGE_TITLE));
        dialog.setMessage(message);
        dialog.setIconRes(ResourceIds.DrawableRes.SERVER_MESSAGE_ICON);

        dialog.setTwoButtons(activity.getString(ResourceIds.StringIds.SERVER_MESSAGE_DISMISS),
                activity.getString(ResourceIds.StringIds.SERVER_MESSAGE_RESTART),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        restartApp();
                    }
                });
        dialog.show();
    }

    public static WindowManager.LayoutParams getWindowLayoutParams() {
        return layoutParams;
    }

    /**
     * 重设layoutParams等基础内容。
     */
    private void reinitWindow() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        windowWidth = getResources().getDimensionPixelSize(
                ResourceIds.DimenIds.FLOATING_BUTTON_WIDTH);
        windowHeight = getResources().getDimensionPixelSize(
                ResourceIds.DimenIds.FLOATING_BUTTON_HEIGHT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        // 要知道之所以用gravity，是因为其方便处理起始坐标 0`0,而用Right bottom为底则要减宽一次layout；
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        gestureDetector = new GestureDetectorCompat(getContext(),
                gestureListener);

        handler = new Handler(messageCallback);
        imageLoader = new AsyncImageLoader(getContext());
        loadBitmaps();

        setOnTouchListener(touchListener);
    }

    /**
     * wm detach
     */
    public void detach() {
        // removeView, clearMessages, the receiver and the screen listener share one try block, so
        // an exception from one step skips the steps after it.
        try {
            windowManager.removeView(this);
            clearMessages();

            getContext().getApplicationContext().unregisterReceiver(
                    loginReceiver);
            visibilityListener.unregister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * wm add
     */
    public void attach() {
        try {
            // Added with the shared static layoutParams. restorePosition must run after this,
            // because updatePosition calls updateViewLayout, which needs the view to be in the
            // window.
            windowManager.addView(this, layoutParams);
            restorePosition();
            getContext().getApplicationContext().registerReceiver(loginReceiver,
                    new IntentFilter("ACTION_LOGIN_SUCCESS"));

            // registered screen state receiver
            visibilityListener = new ScreenStateListener(getContext(),
                    new ScreenStateListener.Callback() {

                        @Override
                        public void onStateChanged() {
                            // Each screen-state change flips visibility, and hiding also shows the
                            // first-time hint.
                            if (getVisibility() == View.VISIBLE) {
                                showHintTagDialog();
                                setVisibility(View.GONE);
                            } else {
                                setVisibility(View.VISIBLE);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尚无位置时，根据preference保存的比例或初始方位确定位置
     */
    private synchronized void restorePosition() {
        // Runs only when both ratios are negative, as on the first attach. After that the
        // in-memory ratios are kept, and a later attach reuses layoutParams as they stand.
        if (!(xRatio >= 0 || yRatio >= 0)) {
            // 先取preference保存的比例，用作本次布局，之后由updatePosition重赋新值；
            xRatio = Util.getFromSharedPreferences(
                    "key_floating_button_x_ratio",
                    getContext(), -1.0f);
            yRatio = Util.getFromSharedPreferences(
                    "key_floating_button_y_ratio",
                    getContext(), -1.0f);
            int initLocation = sdk == null ? 5
                    : sdk.getInitLocation();
            // If either stored ratio is missing, the initial location code picks a corner or a
            // middle edge, as in MSG_LOCATE.
            if (xRatio < 0 || yRatio < 0) {
                switch (initLocation) {
                case 0:
                    xRatio = 0f;
                    yRatio = 0f;
                    break;
                case 1:
                    xRatio = 0f;
                    yRatio = 0.5f;
                    break;
                case 2:
                    xRatio = 0f;
                    yRatio = 1f;
                    break;
                case 3:
                    xRatio = 1f;
                    yRatio = 0f;
                    break;
                case 4:
                    xRatio = 1f;
                    yRatio = 0.5f;
                    break;
                case 5:
                    xRatio = 1f;
                    yRatio = 1f;
                    break;
                default:
                    xRatio = 1f;
                    yRatio = 1f;
                    break;
                }
            }
            // On a 1080x1920 screen, ratios (1, 1) give (1080, 1920). snapToEdge sets x to 1080
            // minus windowWidth, and updatePosition lowers y to 1920 minus windowHeight.
            int destX = (int) (Util.getScreenWidth(getContext()) * xRatio);
            int destY = (int) (Util.getScreenHeight(getContext()) * yRatio);

            snapToEdge(destX, destY);
        }
    }

    /**
     * 开始加载
     */
    private void loadBitmaps() {
        // Fetched on the caller's thread, so drogueUrls is set before the posted work runs.
        drogueUrls = Util.getDrogueUrls(getContext());
        // 在主线程加载 bitmap，界面读取图标缓存和计数也在主线程
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Counters and cache are emptied before refilling. Each key's bundled bitmap is
                // stored under its url as a placeholder, so lookups return a picture before any
                // download ends.
                loadedCount = 0;
                failedCount = 0;
                bitmapCache.clear();
                List<String> remoteList = new ArrayList<String>();
                for (String key : drogueUrls.keySet()) {
                    String url = drogueUrls.get(key);
                    remoteList.add(url);

                    Bitmap bitmap = loadBitmapFor(key);
                    // When two keys share a url, the later key's placeholder takes the slot.
                    bitmapCache.put(url, bitmap);
                }

                // download remote images
                downloadImages(remoteList, true);
            }
        });
    }

    /**
     * 远程网络资源 下载
     */
    private void downloadImages(List<String> remoteList, boolean preferCache) {
        // One load per url, each with its own ImageLoadListener that carries this button and the
        // preferCache flag.
        int count = remoteList.size();
        for (int i = 0; i < count; ++i) {
            String remoteUrl = remoteList.get(i);
            // 回调加载结果
            imageLoader.load(remoteUrl, true, new ImageLoadListener(
                    this, preferCache));
        }
    }

    /**
     * 缓存已下载的图标，全部处理完后重新加载菜单图标
     */
    void onBitmapLoaded(Bitmap bitmap, String url) {
        // A null result keeps the placeholder already cached for that url.
        if (bitmap != null) {
            bitmapCache.put(url, bitmap);
        }
        int count = drogueUrls.size();
        new StringBuilder().append("count:").append(loadedCount).append(",")
                .append(failedCount);
        // Runs once the loaded and failed counts together match the key count. With 13 keys, 12
        // loaded plus 1 failed reloads the menu icons and zeroes both counters for the next batch.
        if (loadedCount + failedCount == count) {
            loadedCount = 0;
            failedCount = 0;
            FloatMenuWindow.loadIcons(getContext());
        }
    }

    /**
     * 清除handler 引用
     */
    private void clearMessages() {
        // MSG_LOCATE is not removed here, so a pending relocation still runs.
        handler.removeMessages(MSG_NONE);
        handler.removeMessages(MSG_STARE);
        handler.removeMessages(MSG_PEEP);
        handler.removeMessages(MSG_HIDE);
    }

    /**
     * 普通图标
     */
    public void showNormalState(boolean peep) {
        // Picks the picture by host mode only. With peep true it starts the chain: peep after
        // DELAY_MS, then hide after another DELAY_MS.
        clearMessages();
        Bitmap bitmap = UrlBuilder.isCustomHost() ? (UrlBuilder.isEnabled() ? bitmapCache
                .get(drogueUrls.get("server_ok_normal"))
                : bitmapCache.get(drogueUrls
                        .get("server_error_normal")))
                : bitmapCache.get(drogueUrls.get("normal"));
        setImageBitmap(bitmap);
        if (peep) {
            handler.sendEmptyMessageDelayed(MSG_PEEP, DELAY_MS);
        }
    }

    /**
     * 按下时显示图标
     *
     * @param pressed
     *            true按下，false未按下
     */
    public void setPressedState(boolean pressed) {
        // Acts only when the value changes. In custom-host mode both states show the server normal
        // picture, and dragging is left as it was.
        if (this.pressed != pressed) {
            this.pressed = pressed;
            clearMessages();
            Bitmap bitmap = null;
            if (UrlBuilder.isCustomHost()) {
                bitmap = UrlBuilder.isEnabled() ? bitmapCache.get(drogueUrls
                        .get("server_ok_normal"))
                        : bitmapCache.get(drogueUrls
                                .get("server_error_normal"));
            } else {
                if (pressed) {
                    dragging = true;
                    bitmap = dragBitmap;
                } else {
                    dragging = false;
                    bitmap = bitmapCache.get(drogueUrls.get("normal"));
                }
            }
            setImageBitmap(bitmap);
        }
    }

    /**
     * 显示待命图标
     */
    public void showStare() {
        // Clears all timers first, so the stare picture stays until another state call. The side
        // test uses the view's screen x against half the screen width.
        clearMessages();
        Bitmap bitmap = null;
        int width = Util.getScreenWidth(getContext());
        int loc[] = new int[2];
        getLocationOnScreen(loc);
        if (UrlBuilder.isCustomHost()) {
            bitmap = UrlBuilder.isEnabled() ? bitmapCache.get(drogueUrls
                    .get("server_ok_normal"))
                    : bitmapCache.get(drogueUrls
                            .get("server_error_normal"));
        } else {
            if (loc[0] > width / 2) {
                bitmap = bitmapCache.get(drogueUrls.get("stare_right"));
            } else {
                bitmap = bitmapCache.get(drogueUrls.get("stare_left"));
            }
        }
        setImageBitmap(bitmap);
    }

    /**
     * The caller supplies an array of at least two elements; it receives xRatio and then yRatio.
     */
    public void getRatios(float[] ratios) {
        ratios[0] = xRatio;
        ratios[1] = yRatio;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
        invalidate();
    }

    private TipPopup messagePopup;

    /**
     * With no activity the call is ignored. An open popup gets its text updated in place;
     * otherwise a new one is anchored at the decor view's top and the icon switches to stare.
     */
    public synchronized void showMessagePopup(String message) {
        if (activity != null) {
            dismissPopup();
            if (messagePopup != null && messagePopup.isShowing()) {
                messagePopup.setText(message);
                messagePopup.update();
            } else {
                ViewGroup decorView = (ViewGroup) activity.getWindow()
                        .getDecorView();
                Context context = activity == null ? getContext() : activity;
                messagePopup = new TipPopup(context, this, message);
                messagePopup
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setPressedState(true);
                            }
                        });
                messagePopup.showAtLocation(decorView, Gravity.TOP, 0,
                        messagePopup.getOffsetY());
                showStare();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sends direct touch events through the same listener that setOnTouchListener installed.
        return touchListener.onTouch(this, event);
    }

    /**
     * 确定button位置
     */
    private void applyLayoutPosition() {
        // Uses the last clamped window position, so release snaps from where the drag left the
        // button.
        snapToEdge(layoutParams.x, layoutParams.y);
    }

    /**
     * 将FloatingButton移动至最近边界
     */
    public void snapToEdge(int x, int y) {
        // x past half the screen goes to the right edge, otherwise to the left edge. With width
        // 1080 and windowWidth 120, x = 600 gives 960, and x = 540 gives 0, since it is not
        // greater than 540.
        int width = Util.getScreenWidth(getContext());
        x = x > width / 2 ? width - windowWidth : 0;
        updatePosition(x, y);
    }

    /**
     * ture表示在屏幕左边，false表示在屏幕右边
     */
    private boolean isOnLeftSide() {
        int screenWidth = Util.getScreenWidth(getContext());
        return layoutParams.x <= screenWidth / 2;
    }

    /**
     * 更新botton 位置，限制在屏幕范围内，并记录位置比例
     *
     * @param x
     *            x轴坐标
     * @param y
     *            y轴坐标
     */
    private void updatePosition(float x, float y) {
        // Clamps both axes to the range 0 to screen size minus window size, moves the window, then
        // recomputes the ratios from the clamped values. For example, x = 960 on a 1080-wide
        // screen stores xRatio of about 0.889.
        int screenWidth = Util.getScreenWidth(getContext());
        int screenHeight = Util
                .getScreenHeight(getContext());

        if (x > screenWidth - windowWidth) {
            x = screenWidth - windowWidth;
        } else if (x < 0) {
            x = 0;
        }

        if (y > screenHeight - windowHeight) {
            y = screenHeight - windowHeight;
        } else if (y < 0) {
            y = 0;
        }

        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        // If the view is not in the window the exception is printed, but the ratios below are
        // still updated.
        try {
            // 根据LayoutParams 更新
            windowManager.updateViewLayout(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        xRatio = x * 1f / screenWidth;
        yRatio = y * 1f / screenHeight;
    }

    /**
     * 是否显示
     *
     * @param show
     */
    public void setShowCloseButton(boolean show) {
        // Only redraws; whether the close mark appears is decided in onDraw.
        showCloseButton = show;
        invalidate();
    }

    /**
     * 控制bitmap的绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A bitmap larger than the view is scaled down with its aspect ratio kept; a smaller one
        // is never enlarged. For a 200x100 bitmap in a 100x100 view the scale is 0.5, giving
        // 100x50.
        super.onDraw(canvas);
        if (currentBitmap != null) {
            int bitmapWidth = currentBitmap.getWidth();
            int bitmapHeight = currentBitmap.getHeight();

            Bitmap drawingBitmap = currentBitmap;

            int realHeight = bitmapHeight;
            int realWidth = bitmapWidth;

            if (bitmapWidth > getWidth() || bitmapHeight > getHeight()) {
                float scale = Math.min(getWidth() * 1f / bitmapWidth,
                        getHeight() * 1f / bitmapHeight);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                drawingBitmap = Bitmap.createBitmap(currentBitmap, 0, 0,
                        bitmapWidth, bitmapHeight, matrix, true);
                realHeight = (int) (scale * bitmapHeight);
                realWidth = (int) (scale * bitmapWidth);
            }

            int left = 0, top = 0;
            int width = Util.getScreenWidth(getContext());

            // On the left half the picture is drawn at the top-left corner; on the right half it
            // is aligned to the bottom-right. That keeps a scaled picture against the screen edge
            // it is docked to.
            boolean leftSideFlag = layoutParams.x <= width / 2;
            if (leftSideFlag) {
                left = 0;
            } else {
                left = getWidth() - realWidth;
                top = getHeight() - realHeight;
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(drawingBitmap, left, top, paint);

            Drawable closeButton = getResources().getDrawable(
                    ResourceIds.DrawableRes.BUTTON_CLOSE_SMALL);
            if (showCloseButton && closeButton != null) {
                // 关闭button的宽高，可根据需要更改
                int buttonWidth = Util.dip2px(getContext(), 8);
                int buttonHeight = Util.dip2px(getContext(), 8);
                int buttonPadding = Util.dip2px(getContext(), 6);

                // The 8 dp close mark sits at the picture's top-right on the left side, or at the
                // view's right edge 6 dp down on the right side.
                int buttonLeft = leftSideFlag ? realWidth - buttonWidth : getWidth() - buttonWidth;
                int buttonTop = leftSideFlag ? 0 : buttonPadding;

                closeButton.setBounds(buttonLeft, buttonTop, buttonLeft
                        + buttonWidth, buttonTop + buttonHeight);
                closeButton.draw(canvas);
            }
        }
    }

    /**
     * 获取本地Bitmap
     */
    private Bitmap loadBitmapFor(String key) {
        // Maps each state key to a bundled drawable; any other key, "normal" included, gets
        // NORMAL. Each resource must be a BitmapDrawable, as the cast at the end needs.
        Drawable drawable;
        if ("peep_left".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.PEEP_LEFT);
        } else if ("peep_right".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.PEEP_RIGHT);
        } else if ("hide_left".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.HIDE_LEFT);
        } else if ("hide_right".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.HIDE_RIGHT);
        } else if ("stare_left".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.STARE_LEFT);
        } else if ("stare_right".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.STARE_RIGHT);
        } else if ("server_error_hide_left".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.SERVER_FAILED_HIDE_LEFT);
        } else if ("server_error_hide_right".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.SERVER_FAILED_HIDE_RIGHT);
        } else if ("server_error_normal".equals(key)) {
        	
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.SERVER_FAILED_NORMAL);
               
            
        } else if ("server_ok_hide_left".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.SERVER_OK_HIDE_LEFT);
        } else if ("server_ok_hide_right".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.SERVER_OK_HIDE_RIGHT);
        } else if ("server_ok_normal".equals(key)) {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.SERVER_OK_NORMAL);
        } else {
            drawable = getResources().getDrawable(
                    ResourceIds.DrawableRes.NORMAL);
        }

        return drawable != null ? ((BitmapDrawable) drawable).getBitmap()
                : null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Removing an earlier MSG_LOCATE first means several quick changes give a single
        // relocation, 100 ms after the last one.
        handler.removeMessages(MSG_LOCATE);
        handler.sendEmptyMessageDelayed(MSG_LOCATE, 100);

        // Both popups are anchored to the old layout, so they are closed.
        dismissPopup();
        if (messagePopup != null && messagePopup.isShowing()) {
            messagePopup.dismiss();
        }
    }

    /**
     * 重新加载FloatMenuWindow图标
     */
    private void resetFloater() {
        FloatMenuWindow.loadIcons(getContext());
    }

    /**
     * 关闭PopupWindow
     */
    public void dismissPopup() {
        // Clears the reference, so the next tap builds a fresh menu.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
            menuWindow = null;
        }
    }

    /**
     * 首次隐藏时显示提示
     */
    public void showHintTagDialog() {
        // The flag is saved as 1 before the dialog appears. The hint therefore shows only once per
        // preference store, even if it is closed without confirming.
        int value = Util.getFromSharedPreferences(
                "dcn_hideHintTag", activity, 0);
        if (value == 0) {
            Util.sharedPreferencesSave(
                    "dcn_hideHintTag", 1, activity);
            final ChoiceDialog hintDialog = new ChoiceDialog(activity);
            hintDialog.setTitleText(activity
                    .getString(ResourceIds.StringIds.HIDE_HINT_TITLE));
            hintDialog.setMessage(activity
                    .getString(ResourceIds.StringIds.HIDE_HINT_MESSAGE));
            hintDialog.setIconRes(ResourceIds.DrawableRes.HIDE_HINT_ICON);
            hintDialog.getTitleView().setGravity(Gravity.CENTER_HORIZONTAL);

            hintDialog.setOneButton(activity
                    .getString(ResourceIds.StringIds.HIDE_HINT_CONFIRM), new OnClickListener() {

                @Override
                public void onClick(View v) {
                    hintDialog.dismiss();
                }
            });
            hintDialog.show();
        }
    }
}
