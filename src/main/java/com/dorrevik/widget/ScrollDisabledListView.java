/*
 * Provides a ListView that drops every move event so dragging never scrolls it, while taps on rows
 * still work. The row under the down is remembered. An up or cancel over a different row reaches
 * the list as a cancel, so no click fires.
 */
package com.dorrevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 不可滚动列表
 */
public class ScrollDisabledListView extends ListView {
	@SuppressLint("NewApi")
	private ScrollDisabledListView(Context context) {
		super(context);
	}

	public ScrollDisabledListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollDisabledListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public ScrollDisabledListView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * The adapter position under the down touch; it can be ListView.INVALID_POSITION when the
	 * touch hits no row.
	 */
	private int pressedPosition;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result = true;
		switch (event.getActionMasked() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN : {
				pressedPosition = pointToPosition((int) event.getX(),
						(int) event.getY());
				result = super.dispatchTouchEvent(event);
				break;
			}
			case MotionEvent.ACTION_MOVE : {
				// moves are swallowed so the list never scrolls
				break;
			}
			case MotionEvent.ACTION_CANCEL :
			case MotionEvent.ACTION_UP : {
				int currentPosition = pointToPosition((int) event.getX(),
						(int) event.getY());
				// A release over the same row is dispatched normally, so the row's click still
				// fires.
				if (currentPosition != pressedPosition) {
					// released over another row: cancel the tap so the list ends the gesture
					int action = event.getAction();
					// The action is restored after dispatch because the caller still holds the
					// same event object.
					event.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(event);
					event.setAction(action);
					// The pressed highlight is cleared directly, and true is returned so the
					// gesture counts as handled.
					setPressed(false);
					invalidate();
					return result;
				}
				result = super.dispatchTouchEvent(event);
				break;
			}
			default : {
				result = super.dispatchTouchEvent(event);
				break;
			}
		}
		return result;
	}
}
