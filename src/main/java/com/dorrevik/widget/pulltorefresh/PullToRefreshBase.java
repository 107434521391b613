package com.dorrevik.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新：可刷新的视图在顶部时向下拉过头部的高度，松开后通知刷新监听，刷新完成后收起头部
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {
	/** 刷新监听 */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final TextView header;
	private final int pullDistance;
	private final V refreshableView;
	private OnRefreshListener<V> onRefreshListener;
	private float downY = -1;
	private boolean refreshing = false;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setText("下拉刷新");
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract V createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的视图是否已在顶部 */
	protected abstract boolean isReadyForPull();

	public final V getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<V> listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = isReadyForPull() && !refreshing ? event.getY() : -1;
		}
		return downY >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (downY < 0) {
			return false;
		}
		float distance = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			header.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
			header.setText(distance >= pullDistance ? "松开刷新" : "下拉刷新");
			return true;
		case MotionEvent.ACTION_UP:
			downY = -1;
			if (distance >= pullDistance) {
				refreshing = true;
				header.setText("正在刷新…");
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				}
			} else {
				header.setVisibility(View.GONE);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			header.setVisibility(View.GONE);
			return true;
		default:
			return true;
		}
	}
}
