/*
 * Provides a ViewPager that claims every touch for itself and stops its ancestors from
 * intercepting on down and move. On release it treats an up at exactly the down coordinates as a
 * tap: it reports the tap to a TapListener instead of passing the event to the pager. The time of
 * each touch is kept in lastTouchTime.
 */
package com.dorrevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();
	/**
	 * Wall-clock milliseconds of the most recent event handled by onTouchEvent.
	 */
	public long lastTouchTime = 0;

	@SuppressLint("NewApi")
	private ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Always intercepting means child views never receive the gesture, and every event goes to
		// onTouchEvent.
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		lastTouchTime = System.currentTimeMillis();
		currentPoint.x = event.getX();
		currentPoint.y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// This is an exact float comparison, so movement of even a fraction of a pixel makes
			// the up a swipe handled by the pager. A tap consumes the up without passing it to
			// super.
			if (downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
				if (listener != null) {
					listener.onTap();
				}
			} else {
				result = super.onTouchEvent(event);
			}
		} else {
			result = super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * A null listener means taps are consumed without any callback.
	 */
	TapListener listener;

	private void notifyTap() {
		if (listener != null) {
			listener.onTap();
		}
	}

	private void setTapListener(TapListener l) {
		listener = l;
	}

	public interface TapListener {
		void onTap();
	}
}
