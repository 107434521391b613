/*
 * Handles taps on the floating menu list. With no database entries, positions 0 to 2 run the
 * built-in support page, reload and open-in-browser actions in listLabels order; otherwise the
 * tapped entry's URL is loaded in the WebView.
 */
package com.dorrevik.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

	final class ListItemClickListener implements AdapterView.OnItemClickListener {
		final FloatMenuView menuView;
		ListItemClickListener(FloatMenuView menuView) {
			this.menuView = menuView;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Reads itemList at click time, the same test ListAdapter.getCount uses, so positions
			// line up with the rows that were shown.
			if (menuView.itemList.size() == 0) {
				switch (position) {
				case 0: {
					menuView.webView.loadUrl("http://support.vendor.example/");
					break;
				}
	
				case 1: {
					menuView.webView.reload();
					break;
				}
				case 2: {
					// Skipped when the WebView has no URL.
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
			}else{
				// The position indexes itemList directly, matching ListAdapter's row order.
				menuView.webView.loadUrl(menuView.itemList.get(position).getUrl());
			}
		}
	}
