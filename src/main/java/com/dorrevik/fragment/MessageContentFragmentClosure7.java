package com.dorrevik.fragment;

import android.widget.ListView;

import com.dorrevik.widget.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新的监听器
 */
final class MessageContentFragmentClosure7 implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MessageContentFragment fragment;
	MessageContentFragmentClosure7(MessageContentFragment f){
		fragment = f;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> reFreshView) {
		// 重新加载第一页
		MessageContentFragment.access$3800(fragment, 1);
	}			
}
