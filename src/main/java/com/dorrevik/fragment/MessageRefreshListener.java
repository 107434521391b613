package com.dorrevik.fragment;

import android.widget.ListView;

import com.dorrevik.widget.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新的监听器
 */
final class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MessageContentFragment fragment;
	MessageRefreshListener(MessageContentFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 重新加载第一页
		fragment.loadPage(1);
	}			
}
