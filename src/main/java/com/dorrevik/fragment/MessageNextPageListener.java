package com.dorrevik.fragment;

import android.widget.AbsListView;

/**
 * 上拉加载监听
 */
final class MessageNextPageListener implements AbsListView.OnScrollListener {
	final MessageContentFragment fragment;
	MessageNextPageListener(MessageContentFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int state) {
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem != 0
				&& firstVisibleItem + visibleItemCount == totalItemCount) {
			// 已经到达底部了,加载下一页
			if ((fragment.isSystemType()) ? (fragment.systemMessages.size() >= fragment.PAGE_SIZE)
					: (fragment.announcements.size() >= fragment.PAGE_SIZE)) {
				fragment.requestPage = fragment.loadedPage + 1;
				fragment.loadPage(fragment.requestPage);
			}
		}
	}			
}
