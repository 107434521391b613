package com.quararex.gsk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3的触摸点阵：手指依次划过的点（1~9）组成图案，抬起时交给监听者（code 0，data 为图案，如 "1235"）
 */
public class TouchMatrix extends View {

	public interface TouchMatrixEventListener {
		/** 点阵页面即将显示 */
		void onTouchMatrixWillShown();

		/** 点了页面文字里的链接 */
		void onLinkClick(String url);

		/** 图案画完(code 0)或页面被关闭(code 1) */
		void onTouchFinished(int code, String data);
	}

	private TouchMatrixEventListener listener;
	private final List<Integer> pattern = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean errorMark = false;

	public TouchMatrix(Context context) {
		super(context);
	}

	public TouchMatrix(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchMatrixEventListener(TouchMatrixEventListener listener) {
		this.listener = listener;
	}

	/** 标出刚画的图案是错的，直到下次触摸 */
	public void showPasswordErrorMark() {
		errorMark = true;
		invalidate();
	}

	private float cell() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int point) {
		return (getWidth() - cell() * 3) / 2 + (point % 3 + 0.5f) * cell();
	}

	private float centerY(int point) {
		return (getHeight() - cell() * 3) / 2 + (point / 3 + 0.5f) * cell();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pattern.clear();
			errorMark = false;
			// 按下处的点也算，同MOVE
		case MotionEvent.ACTION_MOVE:
			for (int point = 0; point < 9; point++) {
				if (!pattern.contains(point) && Math.hypot(event.getX() - centerX(point), event.getY() - centerY(point)) < cell() / 3) {
					pattern.add(point);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!pattern.isEmpty() && listener != null) {
				StringBuilder data = new StringBuilder();
				for (int point : pattern) {
					data.append(point + 1);
				}
				listener.onTouchFinished(0, data.toString());
			}
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = cell() / 6;
		int mark = errorMark ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
		paint.setStrokeWidth(radius / 3);
		paint.setColor(mark);
		for (int i = 1; i < pattern.size(); i++) {
			canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)), centerX(pattern.get(i)), centerY(pattern.get(i)), paint);
		}
		for (int point = 0; point < 9; point++) {
			paint.setColor(pattern.contains(point) ? mark : Color.LTGRAY);
			canvas.drawCircle(centerX(point), centerY(point), radius, paint);
		}
	}
}
