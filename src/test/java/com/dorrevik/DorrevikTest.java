package com.dorrevik;

import static com.dorrevik.SdkTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.dialog.ChoiceDialog;
import com.dorrevik.dialog.ImageDialog;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;
import com.dorrevik.util.cache.AsyncImageLoader;
import com.dorrevik.widget.FloatMenuWindow;
import com.dorrevik.widget.FloatingButton;
import com.dorrevik.widget.NewMsgHintView;
import com.dorrevik.widget.TipPopup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.games.game_2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import server.DorrevikServer;

@RunWith(RobolectricTestRunner.class)
public class DorrevikTest {
	private DorrevikServer server;
	private game_2 game;

	@Before
	public void start() throws Exception {
		server = startServer();
		game = Robolectric.buildActivity(game_2.class).setup().get();
	}

	@After
	public void stop() {
		if (Dorrevik.getInstance() != null)
			Dorrevik.getInstance().destroy();
		server.stop();
	}

	private Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(game.getApplication()).getNextStartedActivity();
	}

	private static Bitmap shown(FloatingButton button) throws Exception {
		Field field = FloatingButton.class.getDeclaredField("currentBitmap");
		field.setAccessible(true);
		return (Bitmap) field.get(button);
	}

	private static void touch(View view, int action, float x, float y, long downTime) {
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private FloatMenuWindow openMenu(FloatingButton button) throws Exception {
		Thread.sleep(600);
		long down = SystemClock.uptimeMillis();
		touch(button, MotionEvent.ACTION_DOWN, 10, 10, down);
		touch(button, MotionEvent.ACTION_UP, 10, 10, down);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		return shadowOf(game.getApplication()).getLatestPopupWindow() instanceof FloatMenuWindow
				? (FloatMenuWindow) shadowOf(game.getApplication()).getLatestPopupWindow() : null;
	}

	@Test
	public void loginHandsAccountToCallerAndShowsFloatingButtonWhileResumed() throws Exception {
		Dorrevik sdk = Dorrevik.getInstance(game, "1001");
		sdk.showDorrevikIconAfterLogined(true);
		sdk.setInitLocation(4);
		List<Object> result = new ArrayList<Object>();
		sdk.openLoginDialog(game, (status, info) -> {
			result.add(status);
			result.add(info.getUmid());
			result.add(info.getToken());
		});
		Dialog dialog = latestDialog();
		assertEquals("Dorrevik 账号登录", ((TextView) dialog.findViewById(ResourceIds.IdRes.choiceTitle)).getText());
		click(dialog, ResourceIds.IdRes.leftButton);
		assertEquals(List.of(2000, "10001", "token-10001"), result);

		FloatingButton button = window(FloatingButton.class);
		int screenWidth = Util.getScreenWidth(game);
		assertEquals(screenWidth - FloatingButton.getWindowLayoutParams().width, FloatingButton.getWindowLayoutParams().x);
		assertEquals(Util.getScreenHeight(game) / 2, FloatingButton.getWindowLayoutParams().y, 1);
		sdk.pause();
		assertNull(window(FloatingButton.class));
		sdk.resume(game);
		assertNotNull(window(FloatingButton.class));

		sdk.openLoginDialog(game, (status, info) -> result.add(status + " " + info.getMsg()));
		click(latestDialog(), ResourceIds.IdRes.rightButton);
		assertEquals("2002 取消登录", result.get(3));
	}

	@Test
	public void exitAsksFirst() throws Exception {
		Dorrevik sdk = login(game);
		List<String> result = new ArrayList<String>();
		sdk.openExitDialog(game, (status, msg) -> result.add(status + " " + msg));
		click(latestDialog(), ResourceIds.IdRes.rightButton);
		sdk.openExitDialog(game, (status, msg) -> result.add(status + " " + msg));
		assertEquals("退出游戏", ((TextView) latestDialog().findViewById(ResourceIds.IdRes.choiceTitle)).getText());
		click(latestDialog(), ResourceIds.IdRes.leftButton);
		assertEquals(List.of("2002 cancel", "2000 exit"), result);
	}

	@Test
	public void roleDataIsSubmittedAndLogoutReachesListener() throws Exception {
		Dorrevik sdk = login(game);
		TipPopup tip = (TipPopup) shadowOf(game.getApplication()).getLatestPopupWindow();
		List<Object> results = new ArrayList<Object>();
		sdk.submitGameRoleData("1", "区1", "r9", "角色", "100", "200", "30", results::add);
		await(() -> results.size() == 1);
		server.failing.add("/sdk/role");
		sdk.submitGameRoleData("1", "区1", "r9", "角色", "100", "200", "30", results::add);
		await(() -> results.size() == 2);
		assertEquals(List.of(true, false), results);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /sdk/role") && r.contains("role_id=r9") && r.contains("role_level=30")));

		sdk.setLogoutListener(new LogoutListener() {
			public void onLogoutSuccess() {
				results.add("logout");
			}

			public void onLogoutError(String msg) {
			}
		});
		sdk.logout(game);
		assertEquals("logout", results.get(2));
		assertFalse(Util.isLogined(game));
		assertNull(window(FloatingButton.class));
		assertFalse(tip.isShowing());
		sdk.resume(game);
		assertNull(window(FloatingButton.class));
		sdk.destroy();
		assertNull(Dorrevik.getInstance());
	}

	@Test
	public void floatingButtonPeepsHidesAndDropsIntoHideTargetWithOneTimeHint() throws Exception {
		login(game);
		FloatingButton button = window(FloatingButton.class);
		await(() -> AsyncImageLoader.getBitmap(Util.getDrogueUrls(game).get("peep_left")) != null
				&& AsyncImageLoader.getBitmap(Util.getDrogueUrls(game).get("peep_right")) != null
				&& AsyncImageLoader.getBitmap(Util.getDrogueUrls(game).get("normal")) != null);
		shadowOf(Looper.getMainLooper()).idle();
		button.showNormalState(true);
		assertEquals(48, shown(button).getWidth());
		Bitmap normal = shown(button);
		long down;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertEquals(24, shown(button).getWidth());
		assertNotSame(normal, shown(button));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertEquals(12, shown(button).getWidth());

		down = SystemClock.uptimeMillis();
		int width = Util.getScreenWidth(game), height = Util.getScreenHeight(game);
		touch(button, MotionEvent.ACTION_DOWN, 10, 10, down);
		button.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, width / 2f - 100, height / 2f, 0));
		View target = windows().get(windows().size() - 1);
		assertNotNull(target.findViewById(ResourceIds.IdRes.bottom_float_label));
		float bottomX = width / 2f - button.getWidth() / 2f, bottomY = height - Util.dip2px(game, 95) - button.getHeight() / 2f;
		MotionEvent move = MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, bottomX, bottomY, 0);
		move.setLocation(bottomX, bottomY);
		button.onTouchEvent(move);
		touch(button, MotionEvent.ACTION_UP, bottomX, bottomY, down);
		assertFalse(windows().contains(target));
		assertEquals(View.GONE, button.getVisibility());
		assertEquals("隐藏悬浮球", ((TextView) latestDialog().findViewById(ResourceIds.IdRes.choiceTitle)).getText());
		latestDialog().dismiss();
		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, button.getVisibility());
		Dialog hint = latestDialog();
		button.showHintTagDialog();
		assertSame(hint, latestDialog());
	}

	@Test
	public void customHostTapShowsServerNoticesInsteadOfMenu() throws Exception {
		login(game);
		FloatingButton button = window(FloatingButton.class);
		UrlBuilder.setCustomHost(true);
		UrlBuilder.setEnabled(false);
		shadowOf(game.getApplication()).getLatestPopupWindow().dismiss();
		openMenu(button);
		assertEquals("自定义服务器", ((TextView) latestDialog().findViewById(ResourceIds.IdRes.choiceTitle)).getText());
		click(latestDialog(), ResourceIds.IdRes.rightButton);
		assertFalse(latestDialog().isShowing());
		UrlBuilder.setEnabled(true);
		openMenu(button);
		Dialog notice = latestDialog();
		assertEquals("服务器已恢复，重启游戏后连接正式服务器。", ((TextView) notice.findViewById(ResourceIds.IdRes.choiceMessage)).getText());
		assertFalse(shadowOf(game.getApplication()).getLatestPopupWindow() instanceof FloatMenuWindow);
	}

	@Test
	public void menuShowsFourCellsWithBadgeAndOpensSdkPages() throws Exception {
		login(game);
		FloatMenuWindow menu = openMenu(window(FloatingButton.class));
		GridView grid = (GridView) menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_grid);
		assertEquals(4, grid.getCount());
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			titles.add(((TextView) cell.findViewById(ResourceIds.IdRes.float_menu_item_title)).getText().toString());
			assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, cell.findViewById(ResourceIds.IdRes.float_menu_item_badge).getVisibility());
		}
		assertEquals(List.of("礼包", "资料", "菜单", "个人"), titles);

		int[] positions = new int[4];
		for (int i = 0; i < 4; i++) {
			menu = openMenu(window(FloatingButton.class));
			grid = (GridView) menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_grid);
			grid.performItemClick(grid.getChildAt(i), i, i);
			await(() -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
			Intent intent = nextStarted();
			assertEquals(SdkActivity.class.getName(), intent.getComponent().getClassName());
			positions[i] = intent.getIntExtra("KEY_POSITION", 0);
			if (i == 0)
				assertEquals("http://" + server.host + "/page/gift?app_id=1001&mid=10001&token=token-10001", intent.getStringExtra("KEY_LINK"));
			if (i == 1)
				assertTrue(intent.getStringExtra("KEY_LINK"), intent.getStringExtra("KEY_LINK").matches("file://.*/dorrevik/dbcache/1001/index.html"));
			if (i == 3)
				assertEquals(View.VISIBLE, Robolectric.buildActivity(SdkActivity.class, intent).setup().get().findViewById(ResourceIds.id.message_badge).getVisibility());
			assertFalse(menu.isShowing());
		}
		assertArrayEquals(new int[] {5, 5, 6, 12}, positions);
		assertTrue(server.requests.contains("GET /dbtool/update?game_id=1001&version=0"));
	}

	@Test
	public void menuWithFewerItemsLeavesTheirCellsEmpty() throws Exception {
		server.menus.remove(2);
		server.menus.remove(1);
		login(game);
		FloatMenuWindow menu = openMenu(window(FloatingButton.class));
		GridView grid = (GridView) menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_grid);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 4; i++)
			titles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(ResourceIds.IdRes.float_menu_item_title)).getText().toString());
		assertEquals(List.of("礼包", "消息", "", "个人"), titles);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertFalse(menu.isShowing());
		assertNull(nextStarted());
	}

	@Test
	public void signInShowsResultWithAdvertisementThenTaskProgress() throws Exception {
		login(game);
		FloatMenuWindow menu = openMenu(window(FloatingButton.class));
		Button sign = (Button) menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_sign_button);
		assertEquals(View.VISIBLE, sign.getVisibility());
		sign.performClick();
		await(() -> latestDialog() instanceof ImageDialog);
		ImageDialog result = (ImageDialog) latestDialog();
		assertEquals("您已连续签到3天,继续加油吧", result.getMessageView().getText().toString());
		assertEquals("http://" + server.host + "/img/adv.png", result.getImageView().getImageURL());
		assertEquals(1, Util.getUserTO(game).getSignStatus());
		Button task = (Button) menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_task_button);
		assertEquals("任务进度2/5", task.getText().toString());
		result.findViewById(ResourceIds.IdRes.secondButton).performClick();
		Intent adv = nextStarted();
		assertEquals("http://" + server.host + "/page/adv", adv.getStringExtra("KEY_LINK"));
		assertEquals(View.VISIBLE, Robolectric.buildActivity(SdkActivity.class, adv).setup().get().findViewById(ResourceIds.id.header).getVisibility());
		result.dismiss();

		task.performClick();
		Intent page = nextStarted();
		assertEquals(5, page.getIntExtra("KEY_POSITION", 0));
		assertEquals("http://" + server.host + "/account/mission?mid=10001&token=token-10001", page.getStringExtra("KEY_LINK"));
		assertEquals("任务中心", page.getStringExtra("KEY_TITLE"));
		assertEquals(View.GONE, Robolectric.buildActivity(SdkActivity.class, page).setup().get().findViewById(ResourceIds.id.header).getVisibility());
	}

	@Test
	public void signFailuresAreToldAndSignRecordOpensWithoutAdvertisement() throws Exception {
		login(game);
		server.failing.add("/sign");
		Thread.sleep(600);
		FloatMenuWindow menu = openMenu(window(FloatingButton.class));
		menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_sign_button).performClick();
		await(() -> "签到失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

		server.failing.clear();
		server.advs.clear();
		Dorrevik.getInstance(game, "1001");
		await(() -> server.requests.stream().filter(r -> r.startsWith("GET /sdk/config")).count() == 3);
		menu = openMenu(window(FloatingButton.class));
		menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_sign_button).performClick();
		await(() -> latestDialog() instanceof ImageDialog);
		ImageDialog result = (ImageDialog) latestDialog();
		assertEquals("http://" + server.host + "/img/sign.png", result.getImageView().getImageURL());
		click(result, ResourceIds.IdRes.secondButton);
		assertEquals("http://" + server.host + "/sign/record?mid=10001&token=token-10001", nextStarted().getStringExtra("KEY_LINK"));

		Util.getUserTO(game);
		com.dorrevik.data.to.UserTO user = Util.getUserTO(game);
		user.setSignStatus(0);
		Util.saveUser(game, user);
		menu = openMenu(window(FloatingButton.class));
		menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_sign_button).performClick();
		await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void tipBesideButtonAndNewMessageBannerOpenSdkPages() throws Exception {
		login(game);
		TipPopup tip = (TipPopup) shadowOf(game.getApplication()).getLatestPopupWindow();
		TextView text = (TextView) tip.getContentView().findViewById(ResourceIds.IdRes.tip_text);
		assertEquals("签到送好礼，点我查看", text.getText());
		text.performClick();
		assertEquals(2, nextStarted().getIntExtra("KEY_POSITION", 0));
		assertFalse(tip.isShowing());

		NewMsgHintView banner = window(NewMsgHintView.class);
		assertEquals("系统消息", ((TextView) banner.findViewById(ResourceIds.IdRes.new_msg_title)).getText());
		assertEquals(4, Dorrevik.getInstance().getNewMsgNum());
		banner.getChildAt(0).performClick();
		assertEquals(13, nextStarted().getIntExtra("KEY_POSITION", 0));
		await(() -> {
			try {
				return window(NewMsgHintView.class) == null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}
}
