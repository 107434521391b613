package com.quararex.gsk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belvatro.woool.guaji.R;
import com.quararex.gsk.api.GskWebApi;
import com.quararex.gsk.ui.TouchMatrix;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The GSK pages that other programs start: the QQ wallet's result page and the touch matrix page. */
@RunWith(RobolectricTestRunner.class)
public class GskPagesTest {
	private final List<String> events = new ArrayList<String>();

	@After
	public void forget() {
		GskWebApi.setGskApi(null, null, null);
		TouchMatrixActivity.setTouchMatrixEventListener(null);
	}

	private QQPayResultActivity walletAnswers(Intent result) {
		return Robolectric.buildActivity(QQPayResultActivity.class, result).setup().get();
	}

	private static Intent payResult(int retCode) {
		return new Intent().putExtra("apiName", "pay").putExtra("serialNumber", "s1").putExtra("retCode", retCode)
				.putExtra("retMsg", "");
	}

	@Test
	public void qqWalletResultGoesToRegisteredPage() {
		GskWebApi.setGskApi(events::add, "1104000000", "onQQPay");
		assertTrue(walletAnswers(payResult(0)).isFinishing());
		assertTrue(walletAnswers(payResult(-1)).isFinishing());
		assertEquals(List.of("javascript:onQQPay(0, \"支付成功\")", "javascript:onQQPay(-1, \"支付失败\")"), events);

		QQPayResultActivity page = walletAnswers(new Intent());
		assertFalse(page.isFinishing());
		page.onNewIntent(payResult(0));
		assertTrue(page.isFinishing());
		assertEquals(3, events.size());

		GskWebApi.setGskApi(null, "1104000000", "onQQPay");
		assertTrue(walletAnswers(payResult(0)).isFinishing());
		assertEquals(3, events.size());
	}

	private TouchMatrixActivity openMatrix() {
		TouchMatrixActivity.setTouchMatrixEventListener(new TouchMatrix.TouchMatrixEventListener() {
			public void onTouchMatrixWillShown() {
				events.add("shown");
			}

			public void onLinkClick(String url) {
				events.add("link " + url);
			}

			public void onTouchFinished(int code, String data) {
				events.add(code + " " + data);
			}
		});
		TouchMatrixActivity page = Robolectric.buildActivity(TouchMatrixActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	private static void touch(TouchMatrix matrix, int action, int point) {
		float cell = Math.min(matrix.getWidth(), matrix.getHeight()) / 3f;
		float x = (matrix.getWidth() - cell * 3) / 2 + (point % 3 + 0.5f) * cell;
		float y = (matrix.getHeight() - cell * 3) / 2 + (point / 3 + 0.5f) * cell;
		long now = SystemClock.uptimeMillis();
		matrix.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void touchMatrixReportsPatternAndClosing() {
		TouchMatrixActivity page = openMatrix();
		page.setTitle("<b>手势密码</b>");
		page.setTip("请画出手势");
		assertEquals("手势密码", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("请画出手势", ((TextView) page.findViewById(R.id.txt_tip)).getText().toString());
		TouchMatrix matrix = page.findViewById(R.id.touch_matrix);
		touch(matrix, MotionEvent.ACTION_DOWN, 0);
		touch(matrix, MotionEvent.ACTION_MOVE, 4);
		touch(matrix, MotionEvent.ACTION_MOVE, 8);
		touch(matrix, MotionEvent.ACTION_UP, 8);
		page.showPasswordErrorMark();
		touch(matrix, MotionEvent.ACTION_DOWN, 2);
		touch(matrix, MotionEvent.ACTION_UP, 2);

		page.showBackButton(false);
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(page.isFinishing());
		page.showBackButton(true);
		page.findViewById(R.id.btn_back).performClick();
		assertTrue(page.isFinishing());
		assertEquals(List.of("shown", "0 159", "0 3", "1 "), events);
	}

	@Test
	public void linkInPageTextGoesToListener() {
		TouchMatrixActivity page = openMatrix();
		page.setFooter("忘记手势？<a href=\"http://127.0.0.1/reset\">找回</a>");
		TextView footer = page.findViewById(R.id.txt_footer);
		Spanned text = (Spanned) footer.getText();
		text.getSpans(0, text.length(), URLSpan.class)[0].onClick(footer);
		assertTrue(page.isFinishing());
		assertEquals(List.of("shown", "link http://127.0.0.1/reset"), events);
	}
}
