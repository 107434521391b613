/*
 * Vertical index strip that draws a shared list of labels in equal-height rows and turns touches
 * into label selections. The touch position is mapped to a row index. When that index changes on a
 * press or drag, the listener receives the label and the row is redrawn highlighted, and a press
 * also shows a highlight background. Lifting the finger clears both.
 */
package com.nornetia.gameplus.customized;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvatro.jf.sdk.push.util.ResourceUtil;

public class AlphabetView extends View {

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	/**
	 * Static, so every instance shows the same list; initList swaps the list without redrawing any
	 * view.
	 */
	public static String[] alphabetList = new String[0];

	public static void initList(String[] list) {
		alphabetList = list;
	}

	/**
	 * -1 means that no row is selected.
	 */
	private int currentIndex = -1;
	private Paint paint = new Paint();

	private int defaultColor = Color.parseColor("#6a737d");
	private int selectColor = Color.parseColor("#3399ff");

	public AlphabetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AlphabetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlphabetView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (alphabetList.length == 0) {
			return;
		}
		int height = getHeight();
		int width = getWidth();
		// Integer division: a 530-pixel view with 26 labels gets 20-pixel rows, which leaves 10
		// pixels unused at the bottom.
		int alphabetHeight = height / alphabetList.length;
		for (int i = 0; i < alphabetList.length; i++) {
			paint.setColor(defaultColor);
			paint.setAntiAlias(true);
			paint.setTextSize(12);
			if (i == currentIndex) {
				paint.setColor(selectColor);
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(alphabetList[i]) / 2;// 文字在当前字母区域的x位置是水平居中
			float yPos = alphabetHeight * i + alphabetHeight;// 文字在当前字母区域的y位置为字母区域底部
			canvas.drawText(alphabetList[i], xPos, yPos, paint);
			// Resetting clears the bold style and colour of a selected row, which is why colour,
			// anti-aliasing and text size are set again on each pass.
			paint.reset();
		}
	}

	protected void setDefaultColor(int color) {
		defaultColor = color;
	}

	protected void setSelectColor(int color) {
		selectColor = color;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// getY是相对于当前view的y坐标，getRawY是相对于屏幕的
		float yPos = event.getY();
		int oldIndex = currentIndex;
		OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Example: with a height of 520, 26 labels and y at 130, 130/520*26 = 6.5, which truncates
		// to row 6. A touch below the view gives an index of length or more, which the range
		// checks ignore.
		int newIndex = (int) (yPos / getHeight() * alphabetList.length);
		switch (action) {
		case MotionEvent.ACTION_UP:// 手指抬起
			currentIndex = -1;
			setBackgroundDrawable(null);
			invalidate();
			break;
		case MotionEvent.ACTION_DOWN:// 手指按下
			// Without a listener the index is never updated, so no row is highlighted.
			if (oldIndex != newIndex && listener != null) {
				if (newIndex >= 0 && newIndex < alphabetList.length) {
					listener.onTouchingLetterChanged(alphabetList[newIndex]);
					currentIndex = newIndex;
					// 添加高亮背景框的显示
					setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "alphabet_list_bg"));
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:// 手指移动
			if (oldIndex != newIndex && listener != null) {
				if (newIndex >= 0 && newIndex < alphabetList.length) {
					listener.onTouchingLetterChanged(alphabetList[newIndex]);
					currentIndex = newIndex;
					invalidate();
				}
			}
			break;
		default:
			break;
		}
		// 消费所有触摸事件，不向上传递
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
