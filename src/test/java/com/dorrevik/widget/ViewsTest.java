package com.dorrevik.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds.IdRes;
import com.dorrevik.util.Util;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private Activity activity;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 1, 0));
	}

	@Test
	public void bannerLoopsThroughClonedEdgesTapsAndScrollsByItself() {
		RecycleViewPager pager = new RecycleViewPager(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(pager);
		new BannerController().setup(activity, pager, position -> new TextView(activity), 3, new BannerController.BannerListener() {
			public void onItemClick(int pos) {
				events.add("click " + pos);
			}

			public void onPageSettled(int pos) {
				events.add("settled " + pos);
			}
		});
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		touch(pager, MotionEvent.ACTION_DOWN, 5);
		touch(pager, MotionEvent.ACTION_UP, 5);
		pager.lastTouchTime = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(4, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, pager.getCurrentItem());
		assertEquals("click 0", events.get(0));

		IndexView dots = new IndexView(activity, null);
		dots.setCount(3);
		dots.setCurrentIndex(2);
		dots.setCurrentIndex(5);
		assertEquals(3, dots.getChildCount());
		dots.setCount(2);
		assertEquals(2, dots.getChildCount());
		dots.setCount(1);
		assertEquals(0, dots.getChildCount());

		ChildViewPager child = new ChildViewPager(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(child);
		child.listener = () -> events.add("child tap");
		touch(child, MotionEvent.ACTION_DOWN, 5);
		touch(child, MotionEvent.ACTION_UP, 5);
		assertEquals("child tap", events.get(events.size() - 1));
	}

	@Test
	public void floatingButtonDocksAtNearestEdgeAndHideTargetFiresOnlyWhenHighlighted() {
		FloatingButton button = new FloatingButton(activity, null);
		button.setActivity(activity);
		button.attach();
		int width = Util.getScreenWidth(activity), height = Util.getScreenHeight(activity);
		long down = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		button.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, width / 2f - 100, height / 2f, 0));
		button.onTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, width / 2f - 100, height / 2f, 0));
		assertEquals(0, FloatingButton.getWindowLayoutParams().x);
		button.detach();

		BottomFloatWindow target = new BottomFloatWindow(activity, () -> events.add("hide"));
		target.show();
		target.handleTouch(width / 2f, height - Util.dip2px(activity, 65) - 1);
		target.hide();
		target.show();
		target.hide();
		assertEquals(List.of("hide"), events);
	}

	@Test
	public void listEndsGestureReleasedOverAnotherRowAndMenuCopesWithPageNotLoaded() {
		ScrollDisabledListView list = new ScrollDisabledListView(activity, Robolectric.buildAttributeSet().build());
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, List.of("a", "b", "c")));
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		View first = list.getChildAt(0);
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(first.isPressed());
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 5, list.getChildAt(1).getTop() + 1, 0));
		assertFalse(first.isPressed());

		FloatMenuView menu = new FloatMenuView(activity, new WebView(activity));
		GridView grid = (GridView) menu.findViewById(IdRes.float_menu_grid);
		assertEquals(View.VISIBLE, grid.getAdapter().getView(4, null, grid).getVisibility());
		grid.performItemClick(null, 4, 4);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void slipButtonChecksByWhereItIsReleased() {
		CustomSlipButton slip = new CustomSlipButton(activity, Robolectric.buildAttributeSet().build());
		slip.setCheckedListener(checked -> events.add("checked " + checked));
		touch(slip, MotionEvent.ACTION_DOWN, 0);
		touch(slip, MotionEvent.ACTION_UP, 30);
		touch(slip, MotionEvent.ACTION_DOWN, 0);
		touch(slip, MotionEvent.ACTION_UP, 5);
		assertEquals(List.of("checked true", "checked false"), events);
	}

	@Test
	public void clippedBackgroundKeepsWidthAndTakesViewProportion() {
		ClipBgRelativeLayout layout = new ClipBgRelativeLayout(activity, Robolectric.buildAttributeSet().build());
		layout.setSourceBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		layout.layout(0, 0, 50, 20);
		Bitmap clipped = ((BitmapDrawable) layout.getBackground()).getBitmap();
		assertEquals(100, clipped.getWidth());
		assertEquals(40, clipped.getHeight());
	}

	@Test
	public void linkClickOpensUrlInSdkPage() {
		TextView text = new TextView(activity);
		SpannableString link = new SpannableString("详情");
		link.setSpan(new URLSpan("http://127.0.0.1/detail"), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setText(link);
		text.setMovementMethod(new LinkClickMethod());
		activity.setContentView(text);
		shadowOf(Looper.getMainLooper()).idle();
		touch(text, MotionEvent.ACTION_UP, 1);
		assertEquals("http://127.0.0.1/detail", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_LINK"));
	}
}
