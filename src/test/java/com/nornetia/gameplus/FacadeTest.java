package com.nornetia.gameplus;

import static org.junit.Assert.*;

import android.os.Build;
import android.os.Environment;

import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.callback.my_activateCallback;
import com.nornetia.gameplus.callback.my_adInfoCallback;
import com.nornetia.gameplus.callback.my_checkNetworkStatusCallback;
import com.nornetia.gameplus.callback.my_checkTokenCallback;
import com.nornetia.gameplus.callback.my_extendAccsCallback;
import com.nornetia.gameplus.callback.my_extendAppListCallback;
import com.nornetia.gameplus.callback.my_getCountryCodesCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_reportRoleCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.exception.GamePlusExceptionHandler;
import com.nornetia.gameplus.model.AdInfoModel;
import com.nornetia.gameplus.model.ExtendAccsModel;
import com.nornetia.gameplus.model.ExtendAppModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.Util;
import com.quararex.ghome.sdk.gameapp.channel.GameAppChannelApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** Init and settings, the secure session, tickets and the server area. */
public class FacadeTest extends GamePlusTestBase {

	@Test
	public void initReportsDeviceOnceSavesChannelAndReportsCrashes() throws Exception {
		await(() -> server.received("/v1/basic/activate") != null);
		assertEquals("android", server.received("/v1/basic/activate").get("type"));
		assertEquals(GamePlus.getDeviceId(game), server.received("/v1/basic/activate").get("deviceid"));
		assertEquals(Build.MODEL, new JSONObject(server.received("/v1/basic/activate").get("data")).getString("model"));
		await(() -> !SharedPreferencesUtil.getSharedPreferencesValue(game, Config.KEY_ACTIVATOR_DEVICE_INFO, "").isEmpty());
		// the same device is not reported again
		GamePlus.my_activate(game, callback(my_activateCallback.class));
		assertTrue(((Map<?, ?>) next()[0]).get("data").toString().contains("已激活"));
		assertNotNull(GameAppChannelApi.getGameAppChannelMap().get(game.getPackageName()));

		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof GamePlusExceptionHandler);
		Thread.setDefaultUncaughtExceptionHandler(null);
		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		assertEquals("crash", server.received("/v1/basic/logreport").get("type"));
		assertTrue(server.received("/v1/basic/logreport").get("describe").contains("IllegalStateException: boom"));
	}

	@Test
	public void channelListTakesBackOnlyChannelEntries() throws Exception {
		HashMap<String, Object> other = new HashMap<String, Object>();
		other.put("com.other.game", 1);
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
				new File(Environment.getExternalStorageDirectory(), "ghome-mobile/game-app-channel.list")));
		out.writeObject(other);
		out.close();
		GamePlus.my_initGame(game, "791000002");
		assertEquals(Collections.singleton(game.getPackageName()), GameAppChannelApi.getGameAppChannelMap().keySet());
	}

	@Test
	public void appConfigurationComesDecryptedAndCachedForNoNetwork() throws Exception {
		GamePlus.my_getAppConfiguration(game, "ch1", callback(ConfigurationCallback.class));
		Object[] answer = next();
		assertEquals(0, answer[0]);
		assertEquals("791000001", new JSONObject((String) answer[2]).getString("app_id"));
		assertEquals("ch1", server.received("/v1/basic/appconfig").get("channel"));

		server.stop();
		GamePlus.resetSecureKey();
		GamePlus.my_getAppConfiguration(game, "ch1", callback(ConfigurationCallback.class));
		assertEquals(answer[2], next()[2]);
	}

	@Test
	public void areaAndProductConfigurationsOfflineGameKeepsProducts() throws Exception {
		GamePlus.my_getAreaConfiguration(callback(ConfigurationCallback.class));
		assertEquals("一区", new JSONObject((String) next()[2]).getJSONArray("message").getJSONObject(0).getString("areaName"));
		GamePlus.isOfflineGame = true;
		try {
			GamePlus.my_getProductConfiguration(callback(ConfigurationCallback.class));
			String products = (String) next()[2];
			assertEquals("p60", new JSONObject(products).getJSONArray("message").getJSONObject(0).getString("product_code"));
			server.stop();
			GamePlus.my_getProductConfiguration(callback(ConfigurationCallback.class));
			Object[] offline = next();
			assertEquals(0, offline[0]);
			assertEquals(products, offline[2]);
			GamePlus.isOfflineGame = false;
			GamePlus.my_getAreaConfiguration(callback(ConfigurationCallback.class));
			assertEquals(-1, next()[0]);
		} finally {
			GamePlus.isOfflineGame = false;
		}
	}

	@Test
	public void errorCodesComeFromServerAndAreCached() throws Exception {
		GamePlus.my_getErrorCode(game, "791000001", "ch1", true);
		assertEquals("请先登录！", ErrorCodeUtil.getMessageByErrorCode("-10869607", ""));
		await(() -> Util.readObject(game, Config.errorCode_filename) != null);
		assertEquals("支付没有完成", ErrorCodeUtil.getMessageByErrorCode("-10869604", ""));
		assertEquals("1.0.1", GamePlus.getErrorCodeVersion(game));

		ErrorCodeUtil.errorCodeList = null;
		server.stop();
		GamePlus.my_getErrorCode(game, "791000001", "ch1", false);
		assertEquals("支付没有完成", ErrorCodeUtil.getMessageByErrorCode("-10869604", ""));
	}

	@Test
	public void handshakeGivesTokenOnceCheckTokenAndNetworkStatus() throws Exception {
		GamePlus.my_checkToken(game, callback(my_checkTokenCallback.class));
		assertNull(next()[0]);

		GamePlus.my_handshake(game, callback(my_handshakeCallback.class));
		assertEquals("0", ((Map<?, ?>) next()[0]).get("code"));
		String token = Config.TOKEN;
		assertFalse(token.isEmpty());
		server.dropSessions();
		GamePlus.my_handshake(game, callback(my_handshakeCallback.class));
		next();
		assertEquals(token, Config.TOKEN);

		GamePlus.my_checkToken(game, callback(my_checkTokenCallback.class));
		assertEquals("{\"status\":\"0\",\"login_status\":\"0\"}", ((Map<?, ?>) next()[0]).get("data"));
		GamePlus.resetSecureKey();
		assertEquals("", Config.TOKEN);
		GamePlus.my_handshake(game, callback(my_handshakeCallback.class));
		next();
		GamePlus.my_checkToken(game, callback(my_checkTokenCallback.class));
		assertEquals("{\"status\":\"1\",\"login_status\":\"0\"}", ((Map<?, ?>) next()[0]).get("data"));

		GamePlus.my_checkNetworkStatus(game, callback(my_checkNetworkStatusCallback.class));
		assertEquals("0", ((Map<?, ?>) next()[0]).get("code"));
		server.stop();
		GamePlus.my_checkNetworkStatus(game, callback(my_checkNetworkStatusCallback.class));
		assertNull(next()[0]);
	}

	@Test
	public void ticketAreaRoleAndExtendsForLoggedInUser() throws Exception {
		GamePlus.my_getTicket(game, "791000001", "1", callback(GetTicketCallback.class));
		assertEquals(-1, next()[0]);

		login("13800000001", "secret12");
		GamePlus.my_getTicket(game, "791000001", "1", callback(GetTicketCallback.class));
		Object[] ticket = next();
		assertEquals(0, ticket[0]);
		assertTrue(((Map<?, ?>) ticket[2]).get("ticket").toString().startsWith("T"));

		GamePlus.my_setGameArea(game, "2", "g1");
		await(() -> server.received("/v1/account/loginarea") != null);
		assertEquals("2", server.received("/v1/account/loginarea").get("area"));
		assertEquals("g1", server.received("/v1/account/loginarea").get("groupId"));

		String userid = GamePlus.getLoginInfo(game).getUserid();
		GamePlus.my_reportRole(game, "张三", "10", "app", "2", userid, callback(my_reportRoleCallback.class));
		Object[] role = next();
		assertEquals(0, role[0]);
		assertEquals("张三", new JSONObject((String) ((Map<?, ?>) role[2]).get("data")).getString("roleName"));

		GamePlus.my_getExtendAppList(game, callback(my_extendAppListCallback.class));
		assertTrue(next()[0] instanceof ExtendAppModel);
		GamePlus.my_getExtendAccs(game, callback(my_extendAccsCallback.class));
		assertTrue(next()[0] instanceof ExtendAccsModel);
		GamePlus.my_addExtendAccs(game, callback(my_extendAccsCallback.class));
		assertTrue(next()[0] instanceof ExtendAccsModel);
	}

	@Test
	public void adInfoAndCountryCodes() throws Exception {
		com.nornetia.gameplus.config.Assembly.adBannerEnable = true;
		GamePlus.my_getAdInfo(game, "storm", callback(my_adInfoCallback.class));
		@SuppressWarnings("unchecked")
		List<AdInfoModel> ads = (List<AdInfoModel>) next()[0];
		assertEquals("新服今日开启", ads.get(0).getAdtext());
		assertEquals("5", ads.get(0).getDuration());
		assertSame(ads, GamePlus.getAdInfoModelList());

		GamePlus.my_getCountryCodes(game, callback(my_getCountryCodesCallback.class));
		assertTrue(((Map<?, ?>) next()[0]).get("data").toString().contains("+852"));
	}
}
