package SDK;

import static com.dorrevik.SdkTests.window;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.belvatro.jf.sdk.push.PushService;
import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.dorrevik.Dorrevik;
import com.dorrevik.SdkTests;
import com.dorrevik.dialog.PaymentDialog;
import com.dorrevik.util.Util;
import com.dorrevik.widget.FloatingButton;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.GamePlusTestBase;
import com.nornetia.gameplus.config.Config;
import com.quararex.ghome.sdk.GHome_2;

import java.util.Collections;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Lua;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import server.DorrevikServer;

/** The Lua bridge's GHome calls, end to end: SdkInterface → GHome_2 → GamePlus (platform stand-in) and Dorrevik. */
public class SdkInterfaceTest extends GamePlusTestBase {
	private DorrevikServer dorrevik;

	@Before
	public void startChannel() throws Exception {
		Lua.reset();
		GHome_2.getInstance().destroy(game);
		dorrevik = SdkTests.startServer();
		SdkInterface.setFinishedInit(false);
		SdkInterface.setFinishedLuaInit(false);
		SdkInterface.upgrade = false;
	}

	@After
	public void stopChannel() {
		GHome_2.getInstance().destroy(game);
		PaymentDialog.setPaid(false);
		dorrevik.stop();
	}

	private void lua(Runnable call) {
		Lua.call(game, call);
	}

	private JSONObject init() throws Exception {
		lua(() -> SdkInterface.setAppId("791000001"));
		lua(() -> SdkInterface.GHomeInit("true"));
		return Lua.event("initSDK");
	}

	/** Logs the Dorrevik stand-in account in through GHomeLogin. */
	private JSONObject login() throws Exception {
		lua(SdkInterface::GHomeLogin);
		tap("leftButton");
		return Lua.event("login");
	}

	@Test
	public void initReachesLuaOnceItIsReadyAndDorrevikLogoutReachesLua() throws Exception {
		lua(() -> {
			SdkInterface.setAppId("791000001");
			SdkInterface.init();
		});
		await(SdkInterface::getFinishedInit);
		assertNull(Lua.next(0));
		lua(() -> SdkInterface.GHomeInit("true"));
		JSONObject init = Lua.event("initSDK");
		assertEquals("Success", init.getString("result"));
		assertEquals("791000001", init.getString("appId"));
		assertEquals("791000001", Dorrevik.getAppId());

		login();
		Dorrevik.getInstance().logout(game);
		assertEquals("Success", Lua.event("logout").getString("result"));
	}

	@Test
	public void initFailsWithoutPlatformAndLoginNeedsInit() throws Exception {
		String domain = Config.DOMAIN;
		Config.DOMAIN = "http://127.0.0.1:1";
		assertEquals("Failed", init().getString("result"));
		Config.DOMAIN = domain;
		lua(SdkInterface::GHomeLogin);
		assertEquals("Failed", Lua.event("login").getString("result"));
	}

	@Test
	public void loginVerifiesDorrevikAccountWithPlatform() throws Exception {
		init();
		JSONObject login = login();
		assertEquals("Success", login.getString("result"));
		assertEquals(GamePlus.getLoginInfo(game).getTicket(), login.getString("ticket"));
		assertEquals(GamePlus.getLoginInfo(game).getUserid(), login.getString("userid"));
		Map<String, String> check = server.received("/v1/gchannel/third/account/dorrevik/user40");
		assertEquals("10001", check.get("umid"));
		assertEquals(GamePlus.getDeviceId(game), check.get("deviceid"));
		lua(() -> SdkInterface.Login());
		tap("leftButton");
		assertEquals(login.getString("userid"), Lua.event("login").getString("userid"));
	}

	@Test
	public void loginCancelActivationAndPlatformFailure() throws Exception {
		init();
		lua(SdkInterface::GHomeLogin);
		tap("rightButton");
		assertEquals("Cancel", Lua.event("login").getString("result"));

		server.requireActivation = true;
		lua(SdkInterface::GHomeLogin);
		tap("leftButton");
		type("gl_edit_login_activate", server.newActivationCode());
		tap("gl_btn_activate");
		assertEquals("Success", Lua.event("login").getString("result"));

		server.stop();
		assertEquals("Failed", login().getString("result"));
	}

	@Test
	public void logoutAndSwitchAccount() throws Exception {
		init();
		String userid = login().getString("userid");
		lua(SdkInterface::GHomeLogout);
		assertEquals("Success", Lua.event("logout").getString("result"));
		assertFalse(Util.isLogined(game));

		lua(SdkInterface::GHomeSwitchAccount);
		tap("leftButton");
		JSONObject switched = Lua.event("switchAccount");
		assertEquals("Success", switched.getString("result"));
		assertEquals(userid, switched.getString("userid"));
	}

	@Test
	public void payOrdersAtPlatformAndPaysThroughDorrevik() throws Exception {
		init();
		lua(() -> SdkInterface.GHomePay("G1", "1", "p60", "ext"));
		assertEquals("Failed", Lua.event("pay").getString("result"));

		login();
		lua(() -> SdkInterface.GHomePay("G2", "1", "p60", "ext"));
		assertEquals("60元宝：6.0元", text("choiceMessage"));
		tap("leftButton");
		JSONObject unpaid = Lua.event("pay");
		assertEquals("Failed", unpaid.getString("result"));
		assertEquals("G2", unpaid.getString("orderid"));
		assertEquals("G2", server.received("/v1/downjoypay/order").get("gameorder"));

		PaymentDialog.setPaid(true);
		lua(() -> SdkInterface.GHomePay("G3", "1", "p60", "ext"));
		await(() -> view("leftButton") != null);
		server.pay(server.lastOrder());
		tap("leftButton");
		JSONObject paid = Lua.event("pay");
		assertEquals("Success", paid.getString("result"));
		assertEquals("G3", paid.getString("orderid"));

		lua(() -> SdkInterface.GHomePay("G4", "1", "p99", ""));
		assertEquals("Failed", Lua.event("pay").getString("result"));
	}

	@Test
	public void ticketConfigsAndArea() throws Exception {
		init();
		login();
		lua(() -> SdkInterface.GHomeGetTicket("1"));
		JSONObject ticket = Lua.event("getTicket");
		assertEquals("Success", ticket.getString("result"));
		assertTrue(ticket.getString("ticket").startsWith("T"));
		lua(SdkInterface::GHomeGetAreaConfig);
		JSONObject areas = Lua.event("getAreaConfig");
		assertEquals("Success", areas.getString("result"));
		assertEquals("一区", areas.getJSONArray("message").getJSONObject(0).getString("areaName"));
		lua(SdkInterface::GHomeGetProductConfig);
		assertEquals("p60", Lua.event("getProductConfig").getJSONArray("message").getJSONObject(0).getString("product_code"));
		lua(() -> SdkInterface.GHomeLoginArea("2"));
		await(() -> server.received("/v1/account/loginarea") != null);
		assertEquals("2", server.received("/v1/account/loginarea").get("area"));
	}

	@Test
	public void roleDataGoesToDorrevikAndExitPageAsksDorrevik() throws Exception {
		init();
		login();
		lua(() -> SdkInterface.GHomeReportRole("c1", "r1", "勇者", "10", 1, "一区"));
		await(() -> dorrevik.requests.stream().anyMatch(r -> r.startsWith("GET /sdk/role") && r.contains("role_id=r1")
				&& r.contains("role_ctime=") && r.contains("role_level=10")));
		assertEquals(1, PreferenceInfo.getAreaIdValue(game));
		assertEquals("勇者", PreferenceInfo.getRoleNameValue(game));
		lua(() -> SdkInterface.GHomeCreateRole("c1", "r1", "勇者", "10", 1, "一区"));
		lua(SdkInterface::GHomeEnterGame);
		await(() -> ShadowLog.getLogsForTag("enterGame code = ").size() == 1);
		assertEquals("-10869613", ShadowLog.getLogsForTag("createRole code = ").get(0).msg);
		assertEquals("-10869613", ShadowLog.getLogsForTag("enterGame code = ").get(0).msg);

		lua(() -> SdkInterface.GHomeExitPage("1"));
		tap("leftButton");
		assertEquals("Success", Lua.event("exitPage").getString("result"));
	}

	@Test
	public void floatIconAtPositionHiddenAndLifecycle() throws Exception {
		init();
		lua(() -> SdkInterface.GHomeShowFloatIcon(1, 0));
		login();
		WindowManager.LayoutParams lp = FloatingButton.getWindowLayoutParams();
		assertEquals(0, lp.x);
		assertEquals(0, lp.y);
		lua(() -> SdkInterface.GHomeShowFloatIcon(0, 0));
		assertNull(window(FloatingButton.class));
		lua(() -> SdkInterface.GHomeShowFloatIcon(1, 3));
		assertNotNull(window(FloatingButton.class));

		lua(SdkInterface::pause);
		assertNull(window(FloatingButton.class));
		lua(SdkInterface::resume);
		assertNotNull(window(FloatingButton.class));
		lua(SdkInterface::stop);
		lua(SdkInterface::start);
		lua(SdkInterface::destory);
		assertNull(window(FloatingButton.class));
		assertNull(Dorrevik.getInstance());
		lua(SdkInterface::GHomeLogin);
		assertEquals("Failed", Lua.event("login").getString("result"));
	}

	@Test
	public void channelQueries() throws Exception {
		init();
		assertEquals("G22", SdkInterface.GetChannelCode());
		assertFalse(SdkInterface.IsGHomePlatform());
		assertEquals("dangle", SdkInterface.getChannelSplashName());
		assertEquals(Const.UPGRADE_NO, SdkInterface.GetUpgradeCode());
		assertEquals(Cocos2dxHelper.getCocos2dxWritablePath(), SdkInterface.getCocos2dxWritablePath());
		assertTrue(SdkInterface.getFinishedInit() && SdkInterface.getFinishedLuaInit());
	}

	private Intent nextStarted() throws Exception {
		settle();
		return shadowOf(game.getApplication()).getNextStartedActivity();
	}

	@Test
	public void upgradeOffersNewVersionAndMustUpgradeEndsGame() throws Exception {
		init();
		server.gameUpdate = new JSONObject().put("version", 2).put("url", "http://127.0.0.1/guaji.apk").put("exec_status", 0);
		lua(SdkInterface::GHomeUpgrade);
		assertTrue(text("boxcontent").startsWith("发现新版本，是否现在更新？"));
		tap("boxpositive");
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/guaji.apk"), download.getData());
		assertNull(view("leftButton"));

		server.gameUpdate.put("exec_status", Const.UPGRADE_EXECSTATUS_MUST);
		lua(SdkInterface::GHomeUpgrade);
		assertEquals("立即更新", text("boxnegative"));
		tap("boxnegative");
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		assertTrue(game.isFinishing());
	}

	@Test
	public void upgradeCheckThatFailedRunsAgainBeforeLogin() throws Exception {
		init();
		String domain = Config.DOMAIN;
		Config.DOMAIN = "http://127.0.0.1:1";
		lua(SdkInterface::GHomeUpgrade);
		await(() -> SdkInterface.upgrade);
		Config.DOMAIN = domain;
		lua(SdkInterface::GHomeLogin);
		tap("leftButton");
		assertEquals("Success", Lua.event("login").getString("result"));
		assertFalse(SdkInterface.upgrade);
		assertNotNull(server.received("/v1/basic/gameupdate"));
	}

	@Test
	public void pushUserInfoStartsPushServiceAndStopPushStopsIt() throws Exception {
		lua(SdkInterface::InitPush);
		lua(() -> SdkInterface.SetUserInfo(3, "hero", ""));
		assertEquals(3, PreferenceInfo.getAreaIdValue(game));
		assertEquals("hero", PreferenceInfo.getRoleNameValue(game));
		settle();
		assertEquals(com.belvatro.jf.sdk.push.config.Config.SERVICE, shadowOf(game.getApplication()).getNextStartedService().getAction());

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(game.getPackageName(), PushService.class.getName());
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		lua(() -> SdkInterface.StopPush(game));
		settle();
		assertEquals(com.belvatro.jf.sdk.push.config.Config.SERVICE, shadowOf(game.getApplication()).getNextStoppedService().getAction());
	}
}
