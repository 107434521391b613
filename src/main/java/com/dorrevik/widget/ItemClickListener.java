/*
 * Turns a tap on a float-menu cell into a navigation, then always closes the window. Branches are
 * tried in order: position 3, cells past the end of the static menuItems, item type 3, item type
 * 6, links with a fixed game-database prefix, and any other link. Position 3 and types 3 and 6
 * open SdkActivity, each with its own position extra, and empty cells do nothing. Prefixed links
 * go through UrlCache or a web view, and other links open in a web view after common parameters
 * are appended.
 */
package com.dorrevik.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.util.ResourceIds.StringIds;
import com.dorrevik.util.ResourceIds.StyleRes;
import com.dorrevik.util.Util;
import com.dorrevik.util.dbcache.UrlCache;

/**
 * 菜单项点击监听
 *
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies the context and static items, and is dismissed after every tap.
     */
    final FloatMenuWindow window;

    ItemClickListener(FloatMenuWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Checked before any item lookup, so the fourth cell opens SdkActivity with position 12
        // and the personal theme even when an item exists there, matching how GridAdapter draws
        // it.
        if (3 == position) {
            Intent intent = new Intent();
            intent.putExtra("KEY_POSITION", 12);
            intent.putExtra("KEY_THEME", StyleRes.personal_theme);
            intent.setClass(this.window.context, SdkActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(this.window.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.window.context.startActivity(intent);
        } else if (position >= FloatMenuWindow.menuItems.size()) {
            // 没有菜单项的空格子，只收起菜单
        } else if (3 == FloatMenuWindow.menuItems.get(position).getType()) {
            Intent intent = new Intent();
            intent.putExtra("KEY_POSITION", 13);
            intent.putExtra("KEY_THEME", StyleRes.web_theme);
            intent.setClass(this.window.context, SdkActivity.class);
            if (!(this.window.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.window.context.startActivity(intent);
        } else if (6 == FloatMenuWindow.menuItems.get(position).getType()) {
            Intent intent = new Intent();
            intent.putExtra("KEY_POSITION", 6);
            intent.setClass(this.window.context, SdkActivity.class);
            if (!(this.window.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.window.context.startActivity(intent);
        } else if (FloatMenuWindow.menuItems.get(position).getLink().startsWith("http://db.games.example/")) {
            // 有游戏id时走缓存打开，否则直接打开网页
            FloatMenuItemTO item = FloatMenuWindow.menuItems.get(position);
            // -1 is both the default and the marker for no stored id; in that case the link opens
            // directly in a web view.
            long netGameId = Util.getFromSharedPreferences("dj_netGameId", this.window.context, -1L);
            if (netGameId != -1L) {
                UrlCache urlCache = new UrlCache(this.window.context, netGameId, item.getLink());
                urlCache.open();
            } else {
                Util.openWebView(this.window.context, item.getLink(), "");
            }
        } else {
            // Common parameters are appended to the item link and the item name becomes the page
            // title; an empty result shows the invalid-URL toast instead.
            Uri.Builder builder = Uri.parse(FloatMenuWindow.menuItems.get(position).getLink()).buildUpon();
            UrlBuilder.appendCommonParams(this.window.context, builder);
            String url = builder.toString();
            if (!TextUtils.isEmpty(url)) {
                Util.openWebView(this.window.context, url, FloatMenuWindow.menuItems.get(position).getName());
            } else {
                Util.showToast(this.window.context, this.window.context.getString(StringIds.invalid_url));
            }
        }
        // Runs on every branch, including empty cells.
        this.window.dismiss();
    }
}
