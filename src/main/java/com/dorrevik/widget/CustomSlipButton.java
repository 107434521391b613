/*
 * Provides a toggle switch drawn from bitmaps: a region of the background bitmap is shifted
 * sideways under the fixed on bitmap, and the thumb bitmap only supplies sizes. The constructor
 * derives the track geometry, starts unchecked and registers the view as its own touch listener.
 * onTouch turns finger position or fling speed into the checked state and notifies the
 * CheckedListener when it changes. updateThumbPosition maps state or finger position into
 * thumbRect, which onDraw uses as the source region of the background.
 */
package com.dorrevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.dorrevik.util.ResourceIds;

public class CustomSlipButton extends View implements View.OnTouchListener {

	private Matrix clipMatrix = new Matrix();
	private Paint paint = new Paint();
	private Bitmap bitmapOn;
	private Bitmap bitmapBackground;
	private Bitmap bitmapThumb;
	private int trackWidth = 0;
	private int thumbOffset = 0;
	private int onBitmapWidth = 0;
	private Rect onRect;
	private Rect offRect;
	private Rect thumbRect;
	private Rect measureRect;
	private boolean pressed = false;
	private VelocityTracker velocityTracker;
	/**
	 * Measured in pixels per 100 ms, matching computeCurrentVelocity(100) in onTouch.
	 */
	private static final int VELOCITY_THRESHOLD = 100; 
	private float lastX;
	private float downX; 
	private boolean checked = false;
	private CheckedListener listener;
	private boolean hasListener = false;
	private float thumbX;

	@SuppressLint("NewApi")
	private CustomSlipButton(Context context) {
		super(context);
		setOnTouchListener(this);
	}

	public CustomSlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmapOn = BitmapFactory.decodeResource(getResources(), ResourceIds.DrawableRes.slipButtonOn);
		bitmapBackground = BitmapFactory.decodeResource(getResources(), ResourceIds.DrawableRes.slipButtonBackground);
		bitmapThumb = BitmapFactory.decodeResource(getResources(),
				ResourceIds.DrawableRes.slipButtonThumb);
		onBitmapWidth = bitmapOn.getWidth();
		// With a background 100 wide and a thumb 40 wide, trackWidth is 70 and thumbOffset is 30,
		// so onRect starts at 0 and offRect starts at 30.
		trackWidth = (bitmapBackground.getWidth() / 2)
				+ (bitmapThumb.getWidth() / 2);
		thumbOffset = (bitmapBackground.getWidth() / 2)
				- (bitmapThumb.getWidth() / 2);
		onRect = new Rect(0, 0, trackWidth, bitmapBackground.getHeight());
		offRect = new Rect(thumbOffset, 0, bitmapBackground.getWidth(),
				bitmapBackground.getHeight());
		thumbRect = new Rect(0, 0, bitmapOn.getWidth(),
				bitmapBackground.getHeight());
		measureRect = new Rect(0, 0, bitmapOn.getWidth(),
				bitmapOn.getHeight());
		updateThumbPosition();
		// The listener is not yet set here, so this initial call notifies nobody.
		setChecked(false);
		setOnTouchListener(this);
	}

	private void attachTouchListener() {
		setOnTouchListener(this);
	}

	private void loadBitmaps(int onResId, int backgroundResId) {
		bitmapOn = BitmapFactory.decodeResource(getResources(), onResId);

		bitmapBackground = BitmapFactory.decodeResource(getResources(),
				backgroundResId);

		bitmapThumb = BitmapFactory.decodeResource(getResources(),
				ResourceIds.DrawableRes.slipButtonThumb);

		onBitmapWidth = bitmapOn.getWidth();
		trackWidth = (bitmapBackground.getWidth() / 2)
				+ (bitmapThumb.getWidth() / 2);
		thumbOffset = (bitmapBackground.getWidth() / 2)
				- (bitmapThumb.getWidth() / 2);
		onRect = new Rect(0, 0, trackWidth, bitmapBackground.getHeight());
		offRect = new Rect(thumbOffset, 0, bitmapBackground.getWidth(),
				bitmapBackground.getHeight());
		thumbRect = new Rect(0, 0, bitmapOn.getWidth(),
				bitmapBackground.getHeight());
		measureRect = new Rect(0, 0, bitmapOn.getWidth(),
				bitmapOn.getHeight());
		updateThumbPosition();
	}

	/**
	 * If a listener is set, it is notified on every call, even when the value does not change.
	 */
	public final void setChecked(boolean checked) {
		this.checked = checked;
		if (hasListener) {
			listener.onCheckedChanged(this.checked);
		}
		updateThumbPosition();
		invalidate();
	}

	private boolean isChecked() {
		return checked;
	}

	/**
	 * Changes the state without notifying or moving thumbRect, so the drawing keeps its old offset
	 * until updateThumbPosition runs.
	 */
	private void applyChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The background region selected by thumbRect is scaled into the on-bitmap bounds, and the
		// on bitmap is drawn over it unchanged because clipMatrix is never modified.
		canvas.drawBitmap(bitmapBackground, thumbRect, measureRect, paint);
		canvas.drawBitmap(bitmapOn, clipMatrix, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs and sizes the view to the on bitmap.
		setMeasuredDimension(bitmapOn.getWidth(), bitmapOn.getHeight());
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(android.view.View view, MotionEvent event) {

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		boolean wasChecked;
		boolean releasedByPosition;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				float x = event.getX();
				float y = event.getY();
				// A down outside the on bitmap returns false, so the rest of that gesture is not
				// delivered here.
				if (x > bitmapOn.getWidth() || y > bitmapOn.getHeight()) {
					return false;
				}
				pressed = true;
				downX = x;
				lastX = downX;
				updateThumbPosition();
				invalidate();
				return true;
			}
			case MotionEvent.ACTION_UP : {
				wasChecked = this.checked;
				// wasChecked is taken before the release position is applied, so the listener
				// fires only if the up changes the state left by the last move.
				setCheckedFromPosition(event.getX());
				releasedByPosition = true;
				break;
			}
			case MotionEvent.ACTION_MOVE : {
				float x = event.getX();
				lastX = x;
				boolean checkedBefore = this.checked;
				setCheckedFromPosition(x);
				if (hasListener && (checkedBefore != this.checked)) {
					listener.onCheckedChanged(this.checked);
				}
				updateThumbPosition();
				invalidate();
				return true;
			}
			default : {
				wasChecked = false;
				releasedByPosition = false;
				break;
			}
		}
		// any other action decides the state by the horizontal fling velocity
		if (!releasedByPosition) {
			// Example: a fling of 150 pixels per 100 ms checks the switch, -150 unchecks it, and
			// 50 leaves it unchanged.
			velocityTracker.computeCurrentVelocity(100);
			int xvel = (int) velocityTracker.getXVelocity();
			wasChecked = this.checked;
			if (xvel > VELOCITY_THRESHOLD) {
				this.checked = true;
			} else if (xvel < -VELOCITY_THRESHOLD) {
				this.checked = false;
			}
		}
		pressed = false;
		if (hasListener && wasChecked != this.checked) {
			listener.onCheckedChanged(this.checked);
		}

		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		updateThumbPosition();
		invalidate();
		return true;
	}

	private void setCheckedFromPosition(float position) {
		// The threshold uses integer division: a width of 61 gives 30, so x of 30 or more means
		// checked.
		if (position >= (onBitmapWidth / 2)) {
			this.checked = true;
		} else {
			this.checked = false;
		}
	}

	private void updateThumbPosition() {
		
		if (pressed) {
			// With thumbOffset 30, a finger at x 10 gives thumbX 20. At x 40 the result is -10,
			// which is out of range, so the checked or unchecked resting offset is used instead.
			// The negated comparisons also catch NaN.
			if (lastX > onBitmapWidth) {
				thumbX = onRect.left;
			} else {
				thumbX = thumbOffset - lastX;
			}
		}
		if (!pressed || !(thumbX >= 0) || !(thumbX <= onBitmapWidth)) {
			if (checked) {
				thumbX = onRect.left;
			} else {
				thumbX = offRect.left;
			}
		}
		thumbRect.left = (int) thumbX;

		thumbRect.right = thumbRect.left + onBitmapWidth;
	}

	/**
	 * hasListener stays true from the first call onward and controls every notification.
	 */
	public final void setCheckedListener(CheckedListener listener) {
		this.listener = listener;
		this.hasListener = true;
	}

	public interface CheckedListener {
		void onCheckedChanged(boolean checked);
	}
}
