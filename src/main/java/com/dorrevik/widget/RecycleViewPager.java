/*
 * ViewPager that keeps every touch for itself and tells a listener about taps. It intercepts all
 * events from its children and stops its parent from intercepting on DOWN and MOVE. On UP, a
 * finger that moved less than the 8 dip threshold on both axes counts as a tap: the listener is
 * notified and the UP is not passed to the ViewPager. Any other event goes to normal paging.
 * lastTouchTime records when the most recent event of any kind arrived.
 */
package com.dorrevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorrevik.util.Util;

public class RecycleViewPager extends ViewPager {
	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();
	/**
	 * Milliseconds since the epoch of the latest event handled by onTouchEvent, readable by other
	 * classes.
	 */
	public long lastTouchTime = 0;

	@SuppressLint("NewApi")
	private RecycleViewPager(Context context) {
		super(context);
	}

	public RecycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true for every event means child pages never get touch input, and all gestures
		// go to onTouchEvent.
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
			// Stops scrolling ancestors from taking over the gesture once it has started here. The
			// same request is repeated on MOVE.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The tap tolerance is the pixel value Util.dip2px returns for 8, compared against the
			// distance from the DOWN point on each axis separately.
			int dip2px = Util.dip2px(getContext(), 8);
			if (Math.abs(downPoint.x - currentPoint.x) < dip2px && Math.abs(downPoint.y - currentPoint.y) < dip2px) {
				if (listener != null) {
					// A tap consumes the UP event, so result stays true and super.onTouchEvent
					// does not see it.
					listener.onTap();
				}
			} else {
				result =  super.onTouchEvent(event);
			}
		} else {
			result =  super.onTouchEvent(event);
		}
		return result;
	}

	/**
	 * Package-private, so classes in this package can set it directly. It stays null unless
	 * assigned, and taps are then ignored.
	 */
	TapListener listener;

	@SuppressWarnings("unused")
	private void notifyTap() {
		if (listener != null) {
			listener.onTap();
		}
	}

	@SuppressWarnings("unused")
	private void setTapListener(TapListener l) {
		listener = l;
	}

	public interface TapListener {
		void onTap();
	}
}
