/*
 * Builds a fixed-width menu panel over a WebView with two parts: a five-icon grid of fixed
 * actions, and a list fed from database entries whose adapter falls back to three built-in actions
 * when there are none. The constructor inflates the layout and loads the static menuItems used by
 * findItemUrl and the per-view itemList. It then sizes or hides the list area and wires the
 * adapters and click listeners. Both adapters read the WebView's current URL to drop the
 * open-in-browser entry when that URL contains sdkHost or payHost. GridItemClickListener and
 * ListItemClickListener handle taps through the package-visible context, webView, listener and
 * itemList fields.
 */
package com.dorrevik.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.util.ImageLoader;
import com.dorrevik.util.ResourceIds.DrawableRes;
import com.dorrevik.util.ResourceIds.IdRes;
import com.dorrevik.util.ResourceIds.LayoutRes;
import com.dorrevik.util.Util;

import java.util.ArrayList;
import java.util.List;

public final class FloatMenuView extends FrameLayout {
	Context context;
	WebView webView;

	private GridView gridView;
	private ListView listView;
	private View rootView;
	/**
	 * Optional; GridItemClickListener checks it for null before notifying it.
	 */
	FloatMenuPopup.Callback listener;

	/**
	 * The order fixes each grid position's action in GridItemClickListener: 0 and 1 load URLs from
	 * findItemUrl(4) and findItemUrl(5), 2 opens the SDK page, 3 reloads, 4 opens in browser.
	 */
	private int[] gridIcons;
	private int[] listIcons;
	/**
	 * Index-aligned with listIcons and with the position switch in ListItemClickListener; the last
	 * entry is the one dropped on SDK or payment pages.
	 */
	private String[] listLabels;

	/**
	 * Static: each constructor or reloadMenu call replaces it for all instances, and findItemUrl
	 * reads whichever list was loaded last.
	 */
	static List<FloatMenuItemTO> menuItems;
	/**
	 * Matched by substring anywhere in the WebView URL, not only against the host part.
	 */
	private final String sdkHost = "sdk.vendor.example";
	private final String payHost = "pay.vendor.example";

	private View spareView;

	/**
	 * Replaced rather than changed in place on each load; when the user is not logged in it is
	 * emptied, which moves the list adapter and click listener to their built-in actions.
	 */
	List<FloatMenuItemTO> itemList = new ArrayList<FloatMenuItemTO>();

	public FloatMenuView(Context context, WebView webView) {
		super(context, null);
		this.webView = webView;
		this.context = context;

		this.gridIcons = new int[] { DrawableRes.float_menu_type4_link, DrawableRes.float_menu_type5_link,
				DrawableRes.float_menu_sdk_page, DrawableRes.float_menu_refresh, DrawableRes.float_menu_browser };

		this.listIcons = new int[] { DrawableRes.float_menu_service, DrawableRes.float_menu_refresh,
				DrawableRes.float_menu_browser };
		this.listLabels = new String[] { "客服", "刷新", "在浏览器中打开" };

		this.rootView = LayoutInflater.from(this.context).inflate(
				LayoutRes.float_menu, null, false);

		int width = Util.dip2px(context, 225);
		// The panel is 225 dp wide, and its height follows its content.
		this.addView(rootView, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
		menuItems = DatabaseUtil.getInstance(context).getFloatMenuItems(1);

		// 列表为空时隐藏列表区域，多于5项时固定高度以便滚动
		listView = (ListView) rootView.findViewById(IdRes.float_menu_list);
		itemList = DatabaseUtil.getInstance(context).getFloatMenuItems(4);
		//未登录时清空列表
		if(!Util.isLogined(context)) {
			itemList = new ArrayList<FloatMenuItemTO>();
		}
		// More than 5 entries gives the list a fixed 260 dp height so the rest scroll; exactly 0
		// hides the whole list panel; 1 to 5 keep the layout's own height.
		if (itemList.size() > 5) {
			int listHeight = Util.dip2px(context, 260);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					listHeight);
			listView.setLayoutParams(layoutParams);
		}else if(itemList.size()==0){
			rootView.findViewById(IdRes.float_menu_list_panel).setVisibility(View.GONE);
		}
		listView.setAdapter(new ListAdapter());
		listView.setOnItemClickListener(new ListItemClickListener(this));

		gridView = (GridView) rootView.findViewById(IdRes.float_menu_grid);
		gridView.setAdapter(new GridAdapter());
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}
	
	/**
	 * Repeats the constructor's loading, sizing and adapter wiring on the existing rootView,
	 * without inflating or adding views again.
	 */
	private void reloadMenu() {
		menuItems = DatabaseUtil.getInstance(context).getFloatMenuItems(1);
		listView = (ListView) rootView.findViewById(IdRes.float_menu_list);
		itemList = DatabaseUtil.getInstance(context).getFloatMenuItems(4);	
		//未登录时清空列表
		if(!Util.isLogined(context)) {
			itemList = new ArrayList<FloatMenuItemTO>();
		}
		if (itemList.size() > 5) {
			int listHeight = Util.dip2px(context, 260);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					listHeight);
			listView.setLayoutParams(layoutParams);
		}else if(itemList.size()==0){
			rootView.findViewById(IdRes.float_menu_list_panel).setVisibility(View.GONE);
		}
		listView.setAdapter(new ListAdapter());
		listView.setOnItemClickListener(new ListItemClickListener(this));

		gridView = (GridView) rootView.findViewById(IdRes.float_menu_grid);
		gridView.setAdapter(new GridAdapter());
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	public void setListener(FloatMenuPopup.Callback listener) {
		this.listener = listener;
	}

	private void resetGridIcons() {
		this.gridIcons = new int[] { DrawableRes.float_menu_type4_link, DrawableRes.float_menu_type5_link,
				DrawableRes.float_menu_sdk_page, DrawableRes.float_menu_refresh, DrawableRes.float_menu_browser };
	}

	private void resetListIcons() {
		this.listIcons = new int[] { DrawableRes.float_menu_service, DrawableRes.float_menu_refresh,
				DrawableRes.float_menu_browser };
		this.listLabels = new String[] { "客服", "刷新", "在浏览器中打开" };
	}

	final class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is always five; the browser cell is hidden in getView rather than removed
			// from the count.
			return gridIcons.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled cells are reused, and only the icon is set for each position.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						LayoutRes.float_menu_grid_item, null);
			}
			ImageView icon = (ImageView) convertView.findViewById(IdRes.float_menu_grid_icon);
			icon.setImageResource(gridIcons[position]);
			// 在SDK或支付页面中隐藏"在浏览器中打开"
			String s = webView.getUrl();
			// Only position 4, the browser cell, is hidden, and only when the URL contains either
			// host; a null URL keeps it shown.
			if (s != null && (s.contains(sdkHost) || s.contains(payHost)) && position == 4) {
				convertView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	final class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int count = 0;
			// With no database entries the count falls back to the three built-in actions, minus
			// one on SDK or payment pages. For example, 3 becomes 2, which drops listLabels[2],
			// the open-in-browser row, because it is last.
			if(itemList.size()==0){				
				// 在SDK或支付页面中不显示"在浏览器中打开"
				count = listIcons.length;
				String s = webView.getUrl();
				if (s != null && (s.contains(sdkHost) || s.contains(payHost))) {
					count = count - 1;
				}				
			}else{
				count = itemList.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Inflates a new row on every call instead of reusing convertView.
			convertView = LayoutInflater.from(context).inflate(
					LayoutRes.float_menu_list_item, null);
			NetworkImageView icon = (NetworkImageView) convertView.findViewById(IdRes.float_menu_list_icon);
			TextView label = (TextView) convertView.findViewById(IdRes.float_menu_list_label);

			// Fallback rows index listIcons and listLabels by position; the position < size check
			// keeps a database row from reading past itemList.
			if (itemList.size() == 0) {
				icon.setImageResource(listIcons[position]);
				label.setText(listLabels[position]);
			} else if (position < itemList.size()) {
				ImageLoader.load(context, icon, itemList.get(position).getIconUrl(),
						DrawableRes.float_menu_item_default, true);
				label.setText(itemList.get(position).getTitle());
			}
			return convertView;
		}
	}

	/**
	 * Returns the URL of the first entry in the static menuItems whose type equals the argument,
	 * or null when none matches; GridItemClickListener uses it for grid positions 0 and 1.
	 */
	static String findItemUrl(int type) {
		for (FloatMenuItemTO item : menuItems) {
			if (item.getType() == type) {
				return item.getUrl();
			}
		}
		return null;
	}
}
