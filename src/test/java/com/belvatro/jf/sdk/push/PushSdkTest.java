package com.belvatro.jf.sdk.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.avenue.TlvFrame;
import com.belvatro.jf.sdk.push.avenue.TlvFrameUtil;
import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.config.Constant;
import com.belvatro.jf.sdk.push.model.MessageModel;
import com.belvatro.jf.sdk.push.network.SessionServerAddrs;
import com.belvatro.jf.sdk.push.network.SessionServerConnector;
import com.belvatro.jf.sdk.push.network.SessionServerSecurityInfo;
import com.belvatro.jf.sdk.push.util.BroadcastUtil;
import com.belvatro.jf.sdk.push.util.FileUtil;
import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.util.EnvUtil;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.cocos2dx.games.game_2;
import org.cocos2dx.lib.Lua;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import server.GamePlusServer;
import server.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
	private PushServer server;
	private GamePlusServer platform;
	private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
	private Application app;
	private game_2 game;
	private ShadowAlarmManager alarms;
	private final List<String> results = Collections.synchronizedList(new ArrayList<String>());
	private final List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();

	@Before
	public void setUp() throws Exception {
		Lua.reset();
		for (Class<?> c : new Class<?>[] { SocketManage.class, SessionServerAddrs.class }) {
			Field single = c.getDeclaredField(c == SocketManage.class ? "socketManage" : "servers");
			single.setAccessible(true);
			single.set(null, null);
		}
		PushService.socketManage = null;
		EnvUtil.setApplicationContext(null);
		Config.intervalMillis = 1000 * 60 * 2;
		server = new PushServer();
		Constant.DISPATCH_FORMAL_DOMAIN = server.dispatchUrl();
		platform = new GamePlusServer();
		com.nornetia.gameplus.config.Config.DOMAIN = platform.url();
		com.nornetia.gameplus.config.Config.RANDOM_KEY = com.nornetia.gameplus.config.Config.TOKEN = "";
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		game = Robolectric.buildActivity(game_2.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		for (ServiceController<? extends Service> service : services)
			service.destroy();
		server.stop();
		platform.stop();
		BroadcastUtil.cancelLogTimer();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	private static void await(String what, BooleanSupplier done) {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
		while (!done.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.nanoTime() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits while the main thread is kept busy (its looper does not run). */
	private static void awaitWithMainBusy(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
		while (!done.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.nanoTime() < end);
			Thread.sleep(10);
		}
	}

	/** Starts the services the app asked for, as the system does. */
	private void runServices() {
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (!Config.SERVICE.equals(intent.getAction()))
				continue;
			ServiceController<PushService> service = Robolectric.buildService(PushService.class, intent).create();
			service.startCommand(0, 1);
			services.add(service);
		}
	}

	private void setUserInfo(int areaId, String roleName) {
		Lua.call(game, () -> {
			PushSdkApi.initialize(game, 791000001, "k1");
			PushSdkApi.setUserInfo(game, areaId, roleName, "lv10", (code, msg) -> results.add(code + " " + msg));
		});
	}

	/** The game sets the user; the first handshake brings the RSA key, the network change reconnects and logs in. */
	private Map<String, String> connect() {
		setUserInfo(3, "hero");
		runServices();
		await("the RSA key", () -> !SessionServerSecurityInfo.getRsaKey(app).isEmpty());
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await("the login", () -> server.received("login") != null);
		return server.received("login");
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private Notification pushAndShow(String json) throws Exception {
		int shown = notifications().size();
		assertEquals(1, server.push(json));
		await("the notification", () -> notifications().size() > shown);
		return notifications().get(notifications().size() - 1);
	}

	/** The session has been idle that long (the SDK reads the JVM's clock). */
	private static void idleFor(int seconds) throws Exception {
		Field last = SocketManage.class.getDeclaredField("lastActiveTime");
		last.setAccessible(true);
		last.setLong(PushService.socketManage, last.getLong(PushService.socketManage) - seconds * 1000L);
	}

	@Test
	public void setUserInfoStoresRoleAndStartsServiceStopStopsItAndItsTimer() {
		setUserInfo(3, "hero");
		assertEquals("[0 成功]", results.toString());
		assertEquals(791000001, PreferenceInfo.getAppIdValue(app));
		assertEquals("k1", PreferenceInfo.getAppKeyValue(app));
		assertEquals(3, PreferenceInfo.getAreaIdValue(app));
		assertEquals("hero", PreferenceInfo.getRoleNameValue(app));
		assertEquals("lv10", PreferenceInfo.getExtInfoValue(app));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Config.SERVICE, shadowOf(app).getNextStartedService().getAction());
		ShadowAlarmManager.ScheduledAlarm ping = alarms.peekNextScheduledAlarm();
		assertEquals(Config.intervalMillis, ping.getIntervalMs());
		assertEquals(Config.PUSH_ACTION_PING, shadowOf(ping.operation).getSavedIntent().getAction());

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app.getPackageName(), PushService.class.getName());
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		assertEquals(1, PushSdkApi.checkServiceState(game, app.getPackageName()));
		assertEquals(0, PushSdkApi.checkServiceState(game, "com.other.game"));
		Lua.call(game, () -> PushSdkApi.stopPushService(game));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Config.SERVICE, shadowOf(app).getNextStoppedService().getAction());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void sessionGetsRsaKeyThenServerKeyMidAndLogsInWithStoredRole() {
		GamePlus.my_initGame(game, "791000001");
		GamePlus.my_guestLogin(game, data -> results.add("guest " + data.get("code")));
		await("the guest login", () -> results.contains("guest 0"));
		Map<String, String> login = connect();
		assertEquals("1", server.received("dispatch").get("platform"));
		assertEquals("791000001", server.received("dispatch").get("appId"));
		assertNotNull(server.received("mid").get("ticket"));
		String mId = PreferenceInfo.getUserIdValue(app);
		assertTrue(mId.startsWith("M"));
		assertEquals(mId, login.get("userId"));
		assertEquals("791000001", login.get("appId"));
		assertEquals("k1", login.get("appKey"));
		assertEquals("3", login.get("areaId"));
		assertEquals("hero", login.get("roleName"));
		assertEquals("lv10", login.get("extInfo"));
	}

	@Test
	public void slowTicketAndMidComeOffTheMainThreadBeforeTheLogin() throws Exception {
		GamePlus.my_initGame(game, "791000001");
		GamePlus.my_guestLogin(game, data -> results.add("guest " + data.get("code")));
		await("the guest login", () -> results.contains("guest 0"));
		setUserInfo(3, "hero");
		runServices();
		await("the RSA key", () -> !SessionServerSecurityInfo.getRsaKey(app).isEmpty());
		// from here the main thread stays busy; each server answers one request at a time, so holding it slows it down
		synchronized (platform) {
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			shadowOf(Looper.getMainLooper()).idle();
			awaitWithMainBusy("the session key", () -> SessionServerSecurityInfo.getServerKey() != null);
			Thread.sleep(3000); // the ticket takes 3s
		}
		synchronized (server) {
			Thread.sleep(4000); // the mId 4s more
		}
		awaitWithMainBusy("the login", () -> server.received("login") != null);
		String mId = PreferenceInfo.getUserIdValue(app);
		assertTrue(mId, mId.startsWith("M"));
		assertEquals(mId, server.received("login").get("userId"));
	}

	@Test
	public void framesSplitInsideTheNextHeaderAreAllReceived() throws Exception {
		List<TlvFrame> frames = Collections.synchronizedList(new ArrayList<TlvFrame>());
		SessionServerConnector connector = new SessionServerConnector(frames::add);
		try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			assertTrue(connector.createSocket(new String[] { "127.0.0.1:" + peer.getLocalPort() }));
			try (Socket session = peer.accept()) {
				byte[] pong = TlvFrameUtil.encodeResponse(TlvFrameUtil.pingFrame()), two = new byte[2 * pong.length];
				System.arraycopy(pong, 0, two, 0, pong.length);
				System.arraycopy(pong, 0, two, pong.length, pong.length);
				OutputStream out = session.getOutputStream();
				out.write(two, 0, pong.length + 5); // a whole frame and five bytes of the next header
				out.flush();
				Thread.sleep(300);
				out.write(two, pong.length + 5, pong.length - 5);
				out.flush();
				await("both frames", () -> frames.size() == 2);
			}
		} finally {
			connector.closeSocket();
		}
	}

	@Test
	public void handshakeKeysAreSixteenCharactersOfMoreThanHexDigits() {
		String keys = "";
		for (int i = 0; i < 8; i++) {
			String key = SessionServerSecurityInfo.initTempAes(app);
			assertEquals(16, key.getBytes(StandardCharsets.UTF_8).length);
			keys += key;
		}
		assertFalse(keys, keys.matches("[0-9a-f]*"));
	}

	@Test
	public void writeThatCannotBeDoneIsReportedAsFailed() throws Exception {
		File plain = File.createTempFile("push", ".txt");
		plain.deleteOnExit();
		assertFalse(FileUtil.writeFile(new File(plain, "count").getPath(), "1"));
		assertTrue(FileUtil.writeFile(plain.getPath(), "1"));
	}

	@Test
	public void pingOnTimerAndReconnectWhenConnectionIsGone() throws Exception {
		Map<String, String> login = connect();
		Intent ping = new Intent(Config.PUSH_ACTION_PING).putExtra(Config.PUSH_TARGET_PACKAGE, app.getPackageName());
		idleFor(221);
		app.sendBroadcast(ping);
		await("the ping", () -> server.received("ping") != null);

		server.drop();
		Thread.sleep(200);
		idleFor(221);
		app.sendBroadcast(ping);
		await("the new login", () -> server.received("login") != login);
	}

	@Test
	public void pushedUrlMessageIsAcknowledgedAndNotified() throws Exception {
		connect();
		Notification n = pushAndShow("{\"messageId\":\"m1\",\"messageType\":2,\"styleId\":2,\"title\":\"新服开启\","
				+ "\"content\":\"点击查看\",\"data\":{\"link\":\"http://127.0.0.1/news.html\"}}");
		assertEquals("新服开启", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("点击查看", n.extras.getString(Notification.EXTRA_TEXT));
		await("the acknowledgement", () -> server.received("ack") != null);
		assertEquals("0", server.received("ack").get("returnCode"));
		assertFalse(PreferenceInfo.getMsgsValue(PreferenceInfo.MSG_R_SETTING, "m1", app).isEmpty());
	}

	@Test
	public void badUserInfoOrCredentialsAreRefused() {
		assertFalse(PushSdkApi.initialize(game, -1, "k1"));
		assertFalse(PushSdkApi.initialize(game, 791000001, ""));
		assertEquals(0, PreferenceInfo.getAppIdValue(app));
		setUserInfo(-1, "hero");
		setUserInfo(3, "");
		assertEquals("[-1 传入参数不合法, -1 传入参数不合法]", results.toString());
		assertEquals("", PreferenceInfo.getRoleNameValue(app));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	private Intent broadcast(String action, String packageName) {
		for (Intent intent : new ArrayList<Intent>(shadowOf(app).getBroadcastIntents())) {
			if (intent.getAction().equals(action) && packageName.equals(intent.getPackage()))
				return intent;
		}
		return null;
	}

	private void installApp(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		ResolveInfo main = new ResolveInfo();
		main.activityInfo = new ActivityInfo();
		main.activityInfo.packageName = packageName;
		main.activityInfo.name = packageName + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, main);
	}

	@Test
	public void messagesGoToGameNotificationScheduleOrOtherAppByType() throws Exception {
		connect();
		server.push("{\"messageId\":\"r1\",\"messageType\":1,\"styleId\":1,\"title\":\"活动\",\"content\":\"{\\\"gift\\\":1}\"}");
		await("the game broadcast", () -> broadcast(Config.RTF_ACTION, app.getPackageName()) != null);
		Intent rtf = broadcast(Config.RTF_ACTION, app.getPackageName());
		assertEquals("{\"gift\":1}", ((MessageModel) rtf.getSerializableExtra(Config.PUSH_EXTRA_MESSAGE)).get_c());

		installApp("com.other.game");
		server.push("{\"messageId\":\"o1\",\"messageType\":2,\"styleId\":3,\"title\":\"t\",\"content\":\"c\","
				+ "\"data\":{\"packageName\":\"com.other.game\"}}");
		await("the forward", () -> broadcast(Config.PUSH_ACTION_SHOW_NOTIFICATION, "com.other.game") != null);

		String past = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 60000));
		server.push("{\"messageId\":\"s0\",\"messageType\":2,\"styleId\":1,\"title\":\"过期\",\"content\":\"c\",\"schedule\":\"" + past + "\"}");
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
		server.push("{\"messageId\":\"s1\",\"messageType\":2,\"styleId\":1,\"title\":\"定时\",\"content\":\"c\",\"schedule\":\"" + time + "\"}");
		await("the schedule", () -> alarms.getScheduledAlarms().size() == 2);
		ShadowAlarmManager.ScheduledAlarm scheduled = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
			scheduled = alarm.type == AlarmManager.RTC_WAKEUP ? alarm : scheduled;
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime(), scheduled.triggerAtTime);
		assertTrue(notifications().isEmpty());
		scheduled.operation.send();
		await("the scheduled notification", () -> notifications().size() == 1);
		assertEquals("定时", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

		server.push("{\"messageId\":\"x1\",\"messageType\":2,\"styleId\":9,\"title\":\"t\",\"content\":\"c\"}");
		pushAndShow("{\"messageId\":\"p1\",\"messageType\":2,\"styleId\":5,\"title\":\"弹窗\",\"content\":\"c\","
				+ "\"data\":{\"link\":\"http://127.0.0.1/p.html\"}}");
		assertEquals(2, notifications().size());
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(PushActivity.class.getName(), popup.getComponent().getClassName());
		assertFalse(popup.getBooleanExtra(Config.PUSH_EXTRA_NEED_DELETE, true));
	}

	@Test
	public void eachScheduledMessageKeepsItsAlarmAndARepeatedMessageOpensItsNewLink() throws Exception {
		connect();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String first = format.format(new Date(System.currentTimeMillis() + 3600000));
		String second = format.format(new Date(System.currentTimeMillis() + 7200000));
		server.push("{\"messageId\":\"s1\",\"messageType\":2,\"styleId\":1,\"title\":\"一\",\"content\":\"c\",\"schedule\":\"" + first + "\"}");
		server.push("{\"messageId\":\"s2\",\"messageType\":2,\"styleId\":1,\"title\":\"二\",\"content\":\"c\",\"schedule\":\"" + second + "\"}");
		await("both schedules", () -> alarms.getScheduledAlarms().size() == 3);

		pushAndShow("{\"messageId\":\"u1\",\"messageType\":2,\"styleId\":2,\"title\":\"网页\",\"content\":\"旧\","
				+ "\"data\":{\"link\":\"http://127.0.0.1/a.html\"}}");
		server.push("{\"messageId\":\"u1\",\"messageType\":2,\"styleId\":2,\"title\":\"网页\",\"content\":\"新\","
				+ "\"data\":{\"link\":\"http://127.0.0.1/b.html\"}}");
		await("the new text", () -> "新".equals(notification("网页").extras.getString(Notification.EXTRA_TEXT)));
		assertEquals("http://127.0.0.1/b.html", click(notification("网页")).getDataString());
	}

	private Notification notification(String title) {
		for (Notification n : notifications()) {
			if (title.equals(n.extras.getString(Notification.EXTRA_TITLE)))
				return n;
		}
		return null;
	}

	private Intent click(Notification n) throws Exception {
		n.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void notificationClickOpensUrlGameOrAppAndClearResetsCount() throws Exception {
		connect();
		installApp("com.other.game");
		Intent web = click(pushAndShow("{\"messageId\":\"u1\",\"messageType\":2,\"styleId\":2,\"title\":\"网页\","
				+ "\"content\":\"c\",\"data\":{\"link\":\"http://127.0.0.1/news.html\"}}"));
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://127.0.0.1/news.html", web.getDataString());
		assertFalse(PreferenceInfo.getMsgsValue(PreferenceInfo.MSG_C_SETTING, "u1", app).isEmpty());

		Intent back = click(pushAndShow("{\"messageId\":\"g1\",\"messageType\":2,\"styleId\":1,\"title\":\"回游戏\",\"content\":\"c\"}"));
		assertEquals(game_2.class.getName(), back.getComponent().getClassName());
		Intent other = click(pushAndShow("{\"messageId\":\"a1\",\"messageType\":2,\"styleId\":3,\"title\":\"别的游戏\",\"content\":\"c\","
				+ "\"data\":{\"packageName\":\"" + app.getPackageName() + "\"}}"));
		assertEquals(game_2.class.getName(), other.getComponent().getClassName());

		Notification url = notification("网页");
		MessageModel shown = (MessageModel) shadowOf(url.deleteIntent).getSavedIntent().getSerializableExtra(Config.PUSH_EXTRA_MESSAGE);
		assertEquals(1, PushFileUtil.getPushMsgCount(app, shown.getSaveKey()));
		url.deleteIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, PushFileUtil.getPushMsgCount(app, shown.getSaveKey()));
	}

	private String pages(PushActivity page) {
		return ((TextView) page.findViewById(R.id.gl_push_pages)).getText() + " " + shadowOf((WebView) page.findViewById(R.id.gl_push_webview)).getLastLoadedUrl();
	}

	@Test
	public void popupPagerPagesThroughStoredMessagesAndRemovesTheOneItCloses() throws Exception {
		connect();
		pushAndShow("{\"messageId\":\"w1\",\"messageType\":2,\"styleId\":4,\"title\":\"公告(一)\",\"content\":\"c\","
				+ "\"data\":{\"link\":\"http://127.0.0.1/a.html?id=1\"}}");
		pushAndShow("{\"messageId\":\"w2\",\"messageType\":2,\"styleId\":4,\"title\":\"公告(二)\",\"content\":\"c\","
				+ "\"data\":{\"link\":\"http://127.0.0.1/b.html?id=2\"}}");
		Intent open = click(notification("公告(一)"));
		assertTrue(open.getBooleanExtra(Config.PUSH_EXTRA_NEED_DELETE, false));
		PushActivity page = Robolectric.buildActivity(PushActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2/2 http://127.0.0.1/a.html?id=1", pages(page));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.gl_btn_right).getVisibility());
		page.findViewById(R.id.gl_btn_left).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/2 http://127.0.0.1/b.html?id=2", pages(page));

		page.findViewById(R.id.gl_push_root).performClick();
		assertTrue(page.isFinishing());
		String left = PushFileUtil.readUrlFile(app.getPackageName());
		assertTrue(left.contains("b.html?id=2"));
		assertFalse(left.contains("a.html?id=1"));
		assertNull(notification("公告(一)"));
		assertNotNull(notification("公告(二)"));
	}

	@Test
	public void displayAndClickReportGoesToServerAndLogsAreCleared() throws Exception {
		Config.intervalMillis = 3000;
		connect();
		click(pushAndShow("{\"messageId\":\"m1\",\"messageType\":2,\"styleId\":2,\"title\":\"t\",\"content\":\"c\","
				+ "\"data\":{\"link\":\"http://127.0.0.1/news.html\"}}"));
		await("the report", () -> server.received("report") != null);
		Map<String, String> report = server.received("report");
		assertEquals("791000001", report.get("appId"));
		assertTrue(report.get("displayLog"), report.get("displayLog").matches("\\{\"m1\":\"\\d{14}\"\\}"));
		assertTrue(report.get("clickLog"), report.get("clickLog").matches("\\{\"m1\":\"\\d{14}\"\\}"));
		await("the logs cleared", () -> PreferenceInfo.getAllMsgs(PreferenceInfo.MSG_R_SETTING, app).isEmpty()
				&& PreferenceInfo.getAllMsgs(PreferenceInfo.MSG_C_SETTING, app).isEmpty());
	}

	@Test
	public void reportWithoutConnectionReconnectsAndKeepsTheLogs() throws Exception {
		Map<String, String> login = connect();
		server.drop();
		Thread.sleep(200);
		PreferenceInfo.setMsgsValue(PreferenceInfo.MSG_C_SETTING, "m1", app, "20261210120000");
		app.sendBroadcast(new Intent(Config.PUSH_ACTION_MSG_CLICKED).putExtra(Config.PUSH_TARGET_PACKAGE, app.getPackageName()));
		await("the new login", () -> server.received("login") != login);
		assertNull(server.received("report"));
		assertEquals("20261210120000", PreferenceInfo.getMsgsValue(PreferenceInfo.MSG_C_SETTING, "m1", app));
	}
}
