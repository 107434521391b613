package org.cocos2dx.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import game.packageInterface.packageInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Lua;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
	private game_2 game;

	@Before
	public void startGame() {
		Lua.reset();
		game = Robolectric.buildActivity(game_2.class).setup().get();
	}

	private void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private WebView embeddedWeb() {
		ViewGroup content = game.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof WebView)
				return (WebView) content.getChildAt(i);
		}
		return null;
	}

	@Test
	public void gameRunsOnLuaViewAndBackGoesToEngine() {
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		pressBack(game);
		assertEquals(Integer.valueOf(KeyEvent.KEYCODE_BACK), Cocos2dxGLSurfaceView.keys.poll());
	}

	@Test
	public void embeddedWebShowsAtRectReloadsHidesAndClosesOnBack() throws Exception {
		Lua.call(game, () -> UserCmd.ShowWebWithRect("{\"url\":\"http://127.0.0.1/notice.html\",\"x\":10,\"y\":20,\"width\":300,\"height\":200}"));
		WebView web = embeddedWeb();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) web.getLayoutParams();
		assertEquals(10, lp.leftMargin);
		assertEquals(20, lp.topMargin);
		assertEquals(300, lp.width);
		assertEquals(200, lp.height);
		assertEquals("http://127.0.0.1/notice.html", shadowOf(web).getLastLoadedUrl());

		Lua.call(game, () -> UserCmd.RefreshWeb());
		assertEquals(1, shadowOf(web).getReloadInvocations());

		Lua.call(game, () -> UserCmd.HideWeb());
		assertEquals(View.GONE, web.getVisibility());
		pressBack(game);
		assertEquals(Integer.valueOf(KeyEvent.KEYCODE_BACK), Cocos2dxGLSurfaceView.keys.poll());

		Lua.call(game, () -> UserCmd.ShowWebWithRect("{\"url\":\"http://127.0.0.1/b.html\",\"x\":0,\"y\":0,\"width\":50,\"height\":50}"));
		assertSame(web, embeddedWeb());
		assertEquals(View.VISIBLE, web.getVisibility());
		pressBack(game);
		assertNull(embeddedWeb());
		assertNull(Cocos2dxGLSurfaceView.keys.poll());
		assertEquals("Success", Lua.event("webClose").getString("result"));
	}

	private WebActivity openWebPage() {
		Lua.call(game, () -> UserCmd.ChangeWebActivity("{\"url\":\"http://127.0.0.1/pay.html\"}"));
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	private WebView webOf(WebActivity page) {
		LinearLayout content = (LinearLayout) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(1);
		return (WebView) content.getChildAt(2);
	}

	private void load(WebActivity page, String url) {
		WebView web = webOf(page);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
		shadowOf(page.getMainLooper()).idle();
	}

	@Test
	public void webPageLoadsUrlAndItsCommandsReachGameAndPhone() throws Exception {
		WebActivity page = openWebPage();
		assertEquals("http://127.0.0.1/pay.html", shadowOf(webOf(page)).getLastLoadedUrl());

		load(page, "js-call://{\"cmd\":\"gameCmd\",\"op\":\"buy\"}");
		JSONObject cmd = Lua.event("webCmd");
		assertEquals("buy", cmd.getJSONObject("data").getString("op"));

		load(page, "js-call://{\"cmd\":\"tel\",\"number\":\"10086\"}");
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:10086", call.getDataString());

		load(page, "tel:95555");
		assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

		load(page, "http://127.0.0.1/next.html");
		assertEquals("http://127.0.0.1/next.html", shadowOf(webOf(page)).getLastLoadedUrl());

		load(page, "js-call://{\"cmd\":\"closeWeb\",\"reason\":\"paid\"}");
		JSONObject close = Lua.event("webClose");
		assertEquals("paid", close.getJSONObject("data").getString("reason"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void commandsOfPagesOnOtherHostsAreIgnored() throws Exception {
		WebActivity page = openWebPage();
		load(page, "http://news.example.com/a.html");
		load(page, "js-call://{\"cmd\":\"gameCmd\",\"op\":\"buy\"}");
		load(page, "js-call://{\"cmd\":\"closeWeb\"}");
		assertNull(Lua.next(1));
		assertFalse(page.isFinishing());
	}

	@Test
	public void fileChooserHandsPickedImageToPage() {
		WebActivity page = openWebPage();
		load(page, "js-call://{\"cmd\":\"openFileChooser\",\"callName\":\"onPicked\"}");
		Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		shadowOf(page.getMainLooper()).idle();
		assertEquals("javascript:onPicked(\"content:\\/\\/media\\/external\\/images\\/media\\/7\")",
				shadowOf(webOf(page)).getLastLoadedUrl());
	}

	@Test
	public void closeButtonClosesPage() throws Exception {
		WebActivity page = openWebPage();
		LinearLayout bar = (LinearLayout) ((LinearLayout) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(0);
		((ImageButton) bar.getChildAt(0)).performClick();
		assertFalse(Lua.event("webClose").has("data"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void localNotificationIsScheduledPostedAndCancelled() throws Exception {
		Lua.call(game, () -> game_2.addLocalNotify("3", "Title", "Come back", "Ticker", 60));
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager shadowAlarms = shadowOf(alarms);
		ScheduledAlarm alarm = shadowAlarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());

		shadowAlarms.fireAlarm(alarm);
		shadowOf(game.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(game_2.class.getName(), open.getComponent().getClassName());

		Lua.call(game, () -> game_2.removeLocalNotifyByType("3"));
		assertTrue(shadowAlarms.getScheduledAlarms().isEmpty());

		Lua.call(game, () -> {
			packageInterface.AddNotification("1", "a", "a", "a", 10);
			packageInterface.AddNotification("2", "b", "b", "b", 10);
		});
		assertEquals(2, shadowAlarms.getScheduledAlarms().size());
		Lua.call(game, () -> packageInterface.CleanAllNotication(2));
		assertTrue(shadowAlarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void alarmForUnexportedActivityPostsNothing() {
		Intent alarm = new Intent("game.packageInterface.action.ALARM_RECEIVER")
				.putExtra("title", "t").putExtra("className", WebActivity.class.getName());
		new game.packageInterface.AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), alarm);
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}

	@Test
	public void packageConfigGoesToLuaAsJson() throws Exception {
		Lua.call(game, () -> {
			packageInterface.SetValue("channel", "G22");
			packageInterface.SetValue("version", "3");
			packageInterface.GetPackageConfig();
		});
		JSONObject config = new JSONObject(Lua.next(10));
		assertEquals("G22", config.getString("channel"));
		assertEquals("3", config.getString("version"));
	}
}
