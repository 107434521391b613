/*
 * Replacement for the support library's GestureDetectorCompat, which support-v4 r7 lacks: the platform
 * GestureDetector (API 9 and later) does the work.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorCompat {
	private final GestureDetector detector;

	public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
		detector = new GestureDetector(context, listener);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
