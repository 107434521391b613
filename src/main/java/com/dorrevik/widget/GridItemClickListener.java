/*
 * Maps a tap on the floating menu grid to an action by position, following the order of
 * FloatMenuView's gridIcons. The actions are: load the menu URL found for type 4 after
 * UrlBuilder.appendNfcFlags has been applied, load the menu URL found for type 5, open
 * SdkActivity, reload the page, or hand the current page to an outside app through ACTION_VIEW.
 */
package com.dorrevik.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.util.ResourceIds.StyleRes;

	final class GridItemClickListener implements AdapterView.OnItemClickListener {
		final FloatMenuView menuView;
		GridItemClickListener(FloatMenuView menuView) {
			this.menuView = menuView;
		}

		/**
		 * Holds the last URL this listener sent to the WebView from position 0 or 1.
		 */
		private String currentUrl;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case 0: {
				currentUrl = FloatMenuView.findItemUrl(4);
				// Rebuilt through a Uri.Builder so that UrlBuilder.appendNfcFlags can modify it
				// before it is loaded.
				Uri.Builder builder = Uri.parse(currentUrl).buildUpon();
				UrlBuilder.appendNfcFlags(menuView.context, builder);
				currentUrl = builder.toString();
				menuView.webView.loadUrl(currentUrl);
				break;
			}

			case 1: {
				currentUrl = FloatMenuView.findItemUrl(5);
				menuView.webView.loadUrl(currentUrl);
				break;
			}
			case 2: {
				// The callback is told first, before the activity starts.
				if (menuView.listener != null) {
					menuView.listener.onItemSelected();
				}
				Intent intent = new Intent();
				intent.putExtra("KEY_POSITION", 13);
				intent.putExtra("KEY_THEME", StyleRes.sdk_activity_theme);
				intent.setClass(menuView.context, SdkActivity.class);
				// An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
				if (!(menuView.context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				menuView.context.startActivity(intent);
				break;
			}
			case 3: {
				menuView.webView.reload();
				break;
			}
			case 4: {
				// When the WebView has no page loaded, there is nothing to open.
				if (menuView.webView.getUrl() == null) {
					break;
				}
				Uri uri = Uri.parse(menuView.webView.getUrl());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				menuView.context.startActivity(intent);
				break;
			}
			default:
				break;
			}
		}
	}
