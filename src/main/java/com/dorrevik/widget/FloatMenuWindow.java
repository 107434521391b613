/*
 * Shows the floating ball's menu as a full-width popup. The popup holds a four-cell icon grid and
 * either a sign-in button or a task button. Static state is shared by every window: menuItems, the
 * normal and pressed bitmaps, their URL lists and a loaded-icon counter. loadIcons fills that
 * state on the main thread: each slot starts with the bundled default icon, normal icons download
 * first, and pressed icons start only once the normal count reaches the slot count. The
 * constructor reads menu and sign items from the database and the current user, binds the grid,
 * then places and skins the menu from the ball's window position. Grid taps go to
 * ItemClickListener; sign-in goes through SignClickListener, whose response listeners call
 * dismissProgressDialog, updateTaskButton and showSignResult on this window.
 */
package com.dorrevik.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrevik.Dorrevik;
import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.to.AdvTO;
import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.data.to.SignResult;
import com.dorrevik.data.to.TaskTo;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.dialog.ImageDialog;
import com.dorrevik.util.ResourceIds.ColorRes;
import com.dorrevik.util.ResourceIds.DimenIds;
import com.dorrevik.util.ResourceIds.DrawableRes;
import com.dorrevik.util.ResourceIds.IdRes;
import com.dorrevik.util.ResourceIds.LayoutRes;
import com.dorrevik.util.ResourceIds.StringIds;
import com.dorrevik.util.ResourceIds.StyleRes;
import com.dorrevik.util.UrlRouter;
import com.dorrevik.util.Util;
import com.dorrevik.util.cache.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮菜单管理窗口
 *
 */
public final class FloatMenuWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 悬浮菜单项
     */
    static List<FloatMenuItemTO> menuItems;

    /**
     * 正常状态的图标
     */
    private static List<Bitmap> normalBitmaps = new ArrayList<Bitmap>();
    /**
     * 点击状态的图标
     */
    private static List<Bitmap> pressedBitmaps = new ArrayList<Bitmap>();
    /**
     * 正常状态图标名称
     */
    private static List<String> iconKeys = new ArrayList<String>();
    /**
     * 点击状态图标名称
     */
    private static List<String> pressedIconKeys = new ArrayList<String>();

    /**
     * 图标加载器
     */
    private static AsyncImageLoader imageLoader;
    /**
     * 已加载图标数目
     */
    private static int loadedIconCount = 0;

    /**
     * Package-private so ItemClickListener and the sign-in listeners can read resources, show
     * toasts and start activities through it.
     */
    Context context;

    /**
     * 签到功能项
     */
    private List<FloatMenuItemTO> signItems = new ArrayList<FloatMenuItemTO>();

    /**
     * 是否有新消息
     */
    private boolean hasNewMessage = false;
    /**
     * 是否有特殊项
     */
    private boolean hasSpecialItem = false;

    /**
     * 悬浮球
     */
    FloatingButton anchorView;
    /**
     * Root inflated from float_menu; it fills the popup and closes it on touches that no child
     * consumes.
     */
    private View contentView;

    /**
     * 布局加载器
     */
    private LayoutInflater inflater;

    /**
     * 格子容器
     */
    private View menuContainer;
    /**
     * 菜单背景
     */
    private View menuBackground;
    /**
     * 菜单棋盘
     */
    private GridView gridView;

    /**
     * 菜单项目适配器
     */
    private GridAdapter adapter;

    /**
     * Gap between grid columns in pixels, converted from 12dp; half of it is also the grid's left
     * and right margin.
     */
    private int itemSpacing;
    /**
     * Edge length of each cell icon and width of its label in pixels, converted from 30dp.
     */
    private int itemSize;

    // 进度对话框
    Dialog progressDialog;
    /**
     * 签到按钮
     */
    Button signButton;
    /**
     * 任务按钮
     */
    Button taskButton;
    /**
     * User read in the constructor; the sign-in response listener changes and saves it, and
     * updateTaskButton and the sign-record link read their ids and task data from it.
     */
    UserTO user;

    /**
     * anchor y坐标的偏移
     */
    private int offsetY;

    /**
     * Needs the floating ball's window layout params to already hold its screen position and the
     * anchor to have a size, because placement uses lp.x, lp.y and the anchor's width and height.
     */
    public FloatMenuWindow(final Context context, final FloatingButton anchor) {
        super(context);
        this.context = context;
        this.anchorView = anchor;

        this.inflater = LayoutInflater.from(this.context);

        // These sizes must be set before bindGrid runs, since it computes the grid width and
        // column width from them.
        this.itemSize = Util.dip2px(this.context, 30);
        this.itemSpacing = Util.dip2px(this.context, 12);

        // 获取签到项目
        this.signItems = DatabaseUtil.getInstance(context).getFloatMenuItems(4);
        // 获取菜单项目
        menuItems = DatabaseUtil.getInstance(context).getFloatMenuItems(1);
        // Only the first three items are checked because GridAdapter always draws the fourth cell
        // as the personal entry.
        for (int j = 0; j < 3 && j < menuItems.size(); j++) {
            if (3 == menuItems.get(j).getType()) {
                this.hasSpecialItem = true;
            }
        }
        this.contentView = this.inflater.inflate(LayoutRes.float_menu, null);
        // Touches that reach the root itself, not the grid or buttons, close the popup on
        // ACTION_DOWN; returning true consumes the rest of that gesture.
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                final int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    FloatMenuWindow.this.dismiss();
                }
                return true;
            }
        });
        // Must run before measuring and before menuContainer is used below, since it assigns
        // menuContainer, menuBackground and gridView.
        this.bindGrid(this.contentView);

        int screenWidth = Util.getScreenWidth(this.context);
        int screenHeight = Util.getScreenHeight(this.context);
        // 计算菜单容器的宽度
        int containerWidth = this.context.getResources().getDimensionPixelSize(DimenIds.float_menu_width);
        // 预计算菜单容器的宽度和高度
        this.contentView.measure(0, 0);
        int contentHeight = this.contentView.getMeasuredHeight();

        // 判断悬浮球在屏幕左侧还是右侧
        WindowManager.LayoutParams lp = FloatingButton.getWindowLayoutParams();
        // True when the ball sits in the left half; on a 1080px-wide screen lp.x 100 gives true
        // and lp.x 800 gives false.
        boolean switchSide = lp.x < screenWidth / 2;
        // 设置菜单容器的位置偏移
        LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) this.menuContainer.getLayoutParams();
        // On the left the menu starts right after the ball's width. On the right, with screen
        // 1080, container 600 and ball 120, leftMargin is 1080 - 600 - 120 = 360, so the container
        // ends one ball width before the right edge.
        if (switchSide) {
            pl.leftMargin = this.anchorView.getWidth();
        } else {
            pl.leftMargin = screenWidth - containerWidth - this.anchorView.getWidth();
        }
        this.menuContainer.setLayoutParams(pl);
        // 判断悬浮球下方空间是否足够显示菜单
        int bottomRemain = screenHeight - this.anchorView.getHeight() - lp.y;
        boolean reverseVertical = bottomRemain < contentHeight;
        // Records the ball's y unchanged for getOffsetY; reverseVertical does not alter it here.
        this.offsetY = lp.y;
        // Each side picks the same drawable in both vertical cases, so the background depends only
        // on switchSide.
        if (!switchSide && reverseVertical) {
            // 右侧 下面显示不下
            this.menuBackground.setBackgroundResource(DrawableRes.float_menu_bg_right);
        } else if (!switchSide && !reverseVertical) {
            // 右侧 下面显示的下
            this.menuBackground.setBackgroundResource(DrawableRes.float_menu_bg_right);
        } else if (switchSide && !reverseVertical) {
            // 左侧 下面显示的下
            this.menuBackground.setBackgroundResource(DrawableRes.float_menu_bg_left);
        } else if (switchSide && reverseVertical) {
            // 左侧 下面显示不下
            this.menuBackground.setBackgroundResource(DrawableRes.float_menu_bg_left);
        }

        this.setContentView(this.contentView);
        // Focusable together with a non-null background drawable, here transparent, lets the
        // PopupWindow close on an outside touch or the back key.
        this.setFocusable(true);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width so menuContainer's leftMargin counts from the screen's left edge, matching
        // the screen-width arithmetic above.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 签到按钮
        taskButton = (Button) this.contentView.findViewById(IdRes.float_menu_task_button);
        user = Util.getUserTO(context);
        signButton = (Button) this.contentView.findViewById(IdRes.float_menu_sign_button);

        // Sign status 0 shows the sign button wired to SignClickListener; any other value shows
        // the task button with its progress text.
        if (user.getSignStatus() == 0) {
            taskButton.setVisibility(View.GONE);
            signButton.setVisibility(View.VISIBLE);
            signButton.setOnClickListener(new SignClickListener(this));
        } else {
            taskButton.setVisibility(View.VISIBLE);
            signButton.setVisibility(View.GONE);
            updateTaskButton();
        }
    }

    /**
     * 显示进度提示
     */
    void showProgressDialog() {
        // Built on the anchor's activity; the reference is kept so dismissProgressDialog can close
        // it, and each call overwrites it.
        progressDialog = Util.showProgress(this.anchorView.getActivity(), "", null, false);
    }

    /**
     * 隐藏进度提示
     */
    void dismissProgressDialog() {
        // The null check covers a call made before any showProgressDialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示签到结果
     *
     * @param result
     */
    public void showSignResult(final SignResult result) {
        // The dialog always carries the streak message; its image and secondary button come from
        // the ad fetched below when one exists, otherwise from the sign result itself.
        final ImageDialog dialog = new ImageDialog(this.anchorView.getActivity());
        dialog.setTitleText(this.context.getString(StringIds.sign_result_title));

        TextView msgView = dialog.getMessageView();
        String signNum = String.valueOf(result.getSignNum());
        String text = "您已连续签到" + signNum + "天,继续加油吧";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The message prefix is six characters long, so the span starts right after it and covers
        // the number plus the next character; for signNum "12", start is 6 and end is 6 + 2 + 1 =
        // 9.
        int start = 6;
        int end = start + signNum.length() + 1;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.context.getResources().getColor(ColorRes.sign_days_highlight));
        ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 在末尾插入新的字符会扩展colorSpan
        msgView.setText(ssb);

        // With an ad, tapping the image and tapping the secondary button both open the ad's link
        // or scheme through UrlRouter.
        final AdvTO adv = DatabaseUtil.getInstance(this.context).getAdv(64);
        if (adv != null) {
            dialog.loadImage(adv.getImageUrl(), DrawableRes.sign_result_adv_placeholder);
            dialog.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlRouter.open(FloatMenuWindow.this.context, adv.getLinkUrl(), adv.getSchemeUrl());
                }
            });
            dialog.setSecondaryButton(this.context.getResources().getString(StringIds.sign_result_view), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    UrlRouter.open(FloatMenuWindow.this.context, adv.getLinkUrl(), adv.getSchemeUrl());
                }
            });
        } else {
            String signPicUrl = result.getSignPic();
            // A null picture URL uses the bundled default image; otherwise the same default serves
            // as placeholder while the URL loads.
            if (signPicUrl == null) {
                dialog.setImageRes(DrawableRes.sign_result_default_image);
            } else {
                dialog.loadImage(signPicUrl, DrawableRes.sign_result_default_image);
            }
            // With neither a scheme nor a sign URL, the secondary button opens the sign-record web
            // page built from the user's id and token; otherwise it opens the result's URLs.
            if (result.getSchemeUrl() == null && result.getSignUrl() == null) {
                dialog.setSecondaryButton(this.context.getString(StringIds.sign_record), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Util.getUserTO(FloatMenuWindow.this.context);
                        // Id and token come from the window's user field, which the sign-in
                        // response listener may have updated.
                        String url = UrlBuilder.getSignRecordUrl(FloatMenuWindow.this.context, user.getUserId(), user.getToken());
                        Util.openWebView(FloatMenuWindow.this.context, url, "");
                    }
                });
            } else {
                dialog.setSecondaryButton(this.context.getResources().getString(StringIds.sign_result_view), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        UrlRouter.open(FloatMenuWindow.this.context, result.getSignUrl(), result.getSchemeUrl());
                    }
                });
            }
        }

        // The positive button only closes the dialog.
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 更新任务Button
     */
    public void updateTaskButton() {
        // With a null task the button keeps its layout text and gets no listener. Otherwise the
        // text is the progress label followed by completed/total, so 2 of 5 gives the label plus
        // "2/5". Called from the constructor and again after a successful sign-in.
        TaskTo taskTo = user.getTaskTo();
        if (taskTo != null) {
            taskButton.setText(this.context.getResources().getString(StringIds.task_progress) + taskTo.getCompletedCount() + "/" + taskTo.getCount());
            taskButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // 收回悬浮菜单
                    FloatMenuWindow.this.anchorView.dismissPopup();

                    Util.getUserTO(FloatMenuWindow.this.context);
                    String itemUrl = UrlBuilder.getTaskUrl(FloatMenuWindow.this.context, user.getUserId(), user.getToken());
                    // Reads sign items fresh from the database; if the task URL matches any sign
                    // link case-insensitively, the title bar flag becomes true.
                    List<FloatMenuItemTO> signs = DatabaseUtil.getInstance(FloatMenuWindow.this.context).getFloatMenuItems(4);
                    boolean isSignUrl = false;
                    for (FloatMenuItemTO sign : signs) {
                        if (itemUrl != null && itemUrl.equalsIgnoreCase(sign.getLink())) {
                            isSignUrl = true;
                            break;
                        }
                    }
                    // 标题
                    String title = FloatMenuWindow.this.context.getString(StringIds.task_title);
                    // SdkActivity receives position 5, the task URL, the task title, the title-bar
                    // flag and the web theme as extras.
                    Intent intent = new Intent();
                    intent.putExtra("KEY_POSITION", 5);
                    intent.putExtra("KEY_LINK", itemUrl);
                    intent.putExtra("KEY_TITLE", title);
                    intent.putExtra("KEY_SHOW_TITLE_BAR", isSignUrl);
                    intent.putExtra("KEY_THEME", StyleRes.web_theme);
                    intent.setClass(FloatMenuWindow.this.context, SdkActivity.class);
                    FloatMenuWindow.this.context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds the four-column grid with a fixed pixel width and sends its item clicks to
     * ItemClickListener.
     */
    private void bindGrid(View view) {
        this.menuContainer = view.findViewById(IdRes.float_menu_container);
        // Looked up by the same id as menuContainer, so the margins and the background go to one
        // view.
        this.menuBackground = view.findViewById(IdRes.float_menu_container);
        this.gridView = (GridView) view.findViewById(IdRes.float_menu_grid);
        this.adapter = new GridAdapter(this.context);
        this.gridView.setAdapter(this.adapter);
        // Four cells plus three gaps; at density 2 that is 60*4 + 24*3 = 312px, which with
        // NO_STRETCH and the matching column width makes the columns fill the grid exactly.
        int bigWidth = this.itemSize * this.adapter.getCount() + (this.adapter.getCount() - 1) * this.itemSpacing;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(bigWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.leftMargin = this.itemSpacing / 2;
        param.rightMargin = this.itemSpacing / 2;
        param.gravity = Gravity.CENTER_VERTICAL;
        this.gridView.setStretchMode(GridView.NO_STRETCH);
        this.gridView.setNumColumns(this.adapter.getCount());
        this.gridView.setHorizontalSpacing(this.itemSpacing);
        this.gridView.setColumnWidth(this.itemSize);
        this.gridView.setLayoutParams(param);
        this.gridView.setOnItemClickListener(new ItemClickListener(this));
        Dorrevik dorrevik = Dorrevik.getInstance();
        // Read once per window; without a shared instance no badge is shown.
        this.hasNewMessage = dorrevik == null ? false : dorrevik.getNewMsgNum() > 0;
    }

    public int getOffsetY() {
        // Returns the ball's window y recorded by the constructor.
        return this.offsetY;
    }

    /**
     * 加载图标
     *
     * @param context
     */
    public static void loadIcons(final Context context) {
        // 初始化异步图标加载
        imageLoader = new AsyncImageLoader(context);
        // 在主线程更新图标列表，菜单界面也在主线程读取
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 先清空图标列表
                if (!normalBitmaps.isEmpty() || !pressedBitmaps.isEmpty()) {
                    // The counter is reset here and after pressed downloads start, so a reload
                    // after a partial run counts from zero.
                    loadedIconCount = 0;
                    normalBitmaps.clear();
                    pressedBitmaps.clear();
                }
                // 先清空图标名称列表
                if (!iconKeys.isEmpty() || !pressedIconKeys.isEmpty()) {
                    iconKeys.clear();
                    pressedIconKeys.clear();
                }
                //  先清空悬浮菜单列表
                if (menuItems != null && !menuItems.isEmpty()) {
                    // Clears the old list object in place before the fresh list from the database
                    // replaces the static reference.
                    menuItems.clear();
                }
                Bitmap bm = BitmapFactory.decodeResource(context.getResources(), DrawableRes.float_menu_default_icon);
                menuItems = DatabaseUtil.getInstance(context).getFloatMenuItems(1);
                // Slots are appended in order, so index i in every list matches menuItems index i.
                for (int i = 0; i < menuItems.size(); i++) {
                    normalBitmaps.add(i, bm);
                    pressedBitmaps.add(i, bm);
                    iconKeys.add(i, menuItems.get(i).getIconUrl());
                    pressedIconKeys.add(i, menuItems.get(i).getPressedIconUrl());
                }
                FloatMenuWindow.downloadIcons(context, iconKeys, true);
            }
        });
    }

    /**
     * Out-of-range positions, such as before loadIcons runs or when fewer than four items exist,
     * fall back to the bundled default icon's bitmap.
     */
    private Bitmap getNormalBitmap(int i) {
        if (i < 0 || i >= FloatMenuWindow.normalBitmaps.size()) {
            BitmapDrawable bLogo = (BitmapDrawable) this.context.getResources().getDrawable(DrawableRes.float_menu_default_icon);
            return bLogo.getBitmap();
        }
        return normalBitmaps.get(i);
    }

    /**
     * Same fallback as getNormalBitmap, for the pressed list.
     */
    private Bitmap getPressedBitmap(int i) {
        if (i < 0 || i >= FloatMenuWindow.pressedBitmaps.size()) {
            BitmapDrawable dLogo = (BitmapDrawable) this.context.getResources().getDrawable(DrawableRes.float_menu_default_icon);
            return dLogo.getBitmap();
        }
        return pressedBitmaps.get(i);
    }

    @Override
    public void onClick(final View view) {
        // Any view that registers this window as its click listener just closes the popup.
        this.dismiss();
    }

    /**
     * Starts one load per URL, and only non-null bitmaps are handled. Normal ones raise
     * loadedIconCount before updateNormalIcon, while pressed ones go straight to
     * updatePressedIcon. A normal icon that fails to load is not counted, so the count then never
     * reaches the slot count and pressed downloads do not start.
     */
    private static void downloadIcons(final Context context, List<String> urls, final boolean normal) {
        for (int i = 0; i < urls.size(); i++) {
            imageLoader.load(urls.get(i), true, new AsyncImageLoader.ImageLoadCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap, String imageUrl) {
                    if (null != bitmap) {
                        if (normal) {
                            FloatMenuWindow.loadedIconCount++;
                            FloatMenuWindow.updateNormalIcon(context, bitmap, imageUrl);
                        } else {
                            FloatMenuWindow.updatePressedIcon(bitmap, imageUrl);
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes the bitmap into the first item whose icon URL equals the loaded URL; later items with
     * the same URL keep the default. With four slots, the fourth counted callback makes the count
     * 4, which starts the pressed downloads and resets the counter.
     */
    private static void updateNormalIcon(final Context context, final Bitmap bitmap, final String url) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getIconUrl().equals(url)) {
                normalBitmaps.set(i, bitmap);
                break;
            }
        }
        // 正常图标全部加载完成后再加载点击状态图标
        if (FloatMenuWindow.loadedIconCount == normalBitmaps.size()) {
            downloadIcons(context, pressedIconKeys, false);
            FloatMenuWindow.loadedIconCount = 0;
        }
    }

    /**
     * Same first-match placement for pressed icons; these callbacks are not counted.
     */
    private static void updatePressedIcon(final Bitmap bitmap, final String url) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getPressedIconUrl().equals(url)) {
                pressedBitmaps.set(i, bitmap);
                break;
            }
        }
    }

    /**
     * Null or empty links return false; others match any sign item's link case-insensitively.
     */
    private boolean containsSignItem(String link) {
        if (!TextUtils.isEmpty(link)) {
            for (FloatMenuItemTO to : this.signItems) {
                if (link.equalsIgnoreCase(to.getLink())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports four cells whatever the item count; cells past the end of menuItems get the default
     * icon and no label.
     */
    private final class GridAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;

        private Resources resources;

        public GridAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.resources = context.getResources();
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return FloatMenuWindow.menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // All binding happens when a cell is first inflated; a recycled convertView is
            // returned with the content it already has.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = this.inflater.inflate(LayoutRes.float_menu_item, parent, false);
                holder.iconView = (ImageView) convertView.findViewById(IdRes.float_menu_item_icon);
                holder.badgeView = (ImageView) convertView.findViewById(IdRes.float_menu_item_badge);
                android.view.ViewGroup.LayoutParams lp = holder.iconView.getLayoutParams();
                lp.height = FloatMenuWindow.this.itemSize;
                lp.width = FloatMenuWindow.this.itemSize;
                holder.iconView.setLayoutParams(lp);
                // Bitmaps come from the static lists by position, with the default-icon fallback
                // for missing slots.
                BitmapDrawable bd = new BitmapDrawable(this.resources, getNormalBitmap(position));
                BitmapDrawable pbd = new BitmapDrawable(this.resources, getPressedBitmap(position));
                StateListDrawable sld = new StateListDrawable();
                // The pressed state is added first because StateListDrawable uses the first
                // matching entry and the empty state set matches every state.
                sld.addState(new int[]{android.R.attr.state_pressed}, pbd);
                sld.addState(new int[]{}, bd);
                // setBackground exists from API 16; older versions use the deprecated
                // setBackgroundDrawable.
                if (Util.hasJellyBean()) {
                    holder.iconView.setBackground(sld);
                } else {
                    holder.iconView.setBackgroundDrawable(sld);
                }
                holder.titleView = (TextView) convertView.findViewById(IdRes.float_menu_item_title);
                holder.badgeView.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams labelLayoutParams = holder.titleView.getLayoutParams();
                labelLayoutParams.width = FloatMenuWindow.this.itemSize;
                labelLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.titleView.setLayoutParams(labelLayoutParams);
                // 显示文案(小于或等于2个字符)
                if (position < FloatMenuWindow.menuItems.size()) {
                    String itemName = FloatMenuWindow.menuItems.get(position).getName();
                    if (itemName.length() > 2) {
                        itemName = itemName.substring(0, 2);
                    }
                    holder.titleView.setText(itemName);
                }

                // When one of the first three items has type 3, the badge follows that item's
                // cell; otherwise it sits on the personal cell at position 3. In both cases
                // position 3 is forced to the personal icon and label, and the badge shows only if
                // hasNewMessage is true.
                if (FloatMenuWindow.this.hasSpecialItem) {
                    if (3 == position) {
                        holder.iconView.setBackgroundResource(DrawableRes.float_menu_personal_icon);
                        holder.titleView.setText(this.context.getString(StringIds.float_menu_personal));
                    }
                    // 是否有新消息
                    if (position < FloatMenuWindow.menuItems.size() && 3 == FloatMenuWindow.menuItems.get(position).getType()) {
                        if (FloatMenuWindow.this.hasNewMessage) {
                            holder.badgeView.setVisibility(View.VISIBLE);
                        } else {
                            holder.badgeView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (3 == position) {
                        holder.iconView.setBackgroundResource(DrawableRes.float_menu_personal_icon);
                        holder.titleView.setText(this.context.getString(StringIds.float_menu_personal));
                        // 是否有新消息
                        if (FloatMenuWindow.this.hasNewMessage) {
                            holder.badgeView.setVisibility(View.VISIBLE);
                        } else {
                            holder.badgeView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Re-tagging on both paths keeps the holder attached to the view.
            convertView.setTag(holder);
            return convertView;
        }
    }

    /**
     * Caches a cell's icon, badge and label views on its tag.
     */
    static final class ViewHolder {
        ImageView iconView;
        ImageView badgeView;
        TextView titleView;
    }

}
