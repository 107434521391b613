package com.nornetia.gameplus;

import static org.junit.Assert.*;

import android.app.Activity;
import android.telephony.SmsManager;

import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.callback.GlobalCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.callback.my_addSubAccountCallback;
import com.nornetia.gameplus.callback.my_crossAppTicketCallback;
import com.nornetia.gameplus.callback.my_guestLoginCallback;
import com.nornetia.gameplus.callback.my_guestUpgradeCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.callback.my_querySubAccountCallback;
import com.nornetia.gameplus.callback.my_subLoginCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.viewhodler.ResetPasswordView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Guest upgrade, reset password, sub accounts, tickets, auto login, activation and logout. */
public class AccountTest extends GamePlusTestBase {

	private void guestLogin() throws Exception {
		GamePlus.my_loginView(game, callback(LoginCallback.class), false, false, true);
		tap("gl_guest_account_continue");
		tap("gl_btn_login_upgrade_enter_game");
		next();
	}

	@Test
	public void guestUpgradeVerifiesPhoneBySmsAndBindsToNewAccount() throws Exception {
		GamePlus.my_guestUpgradeView(game, callback(LoginCallback.class), false, false);
		assertEquals(-100, next()[0]);

		guestLogin();
		String guestId = GamePlus.getLoginInfo(game).getGuestid();
		GamePlus.my_setGlobalCallback(callback(GlobalCallback.class));
		GamePlus.my_guestUpgradeView(game, callback(LoginCallback.class), false, false);
		assertEquals("绑定G家账号", text("gl_txt_title"));
		type("gl_edit_login_phone", "13800000005");
		tap("gl_btn_login_next");
		tap("boxnegative");
		tap("gl_btn_account_sms_verity");
		await(() -> sentSms() != null);
		assertTrue(sentSms().getText().startsWith(GamePlus.MSG_GUESTUPDATE));
		server.receiveSms("+86-13800000005", sentSms().getText());
		smsSent(Activity.RESULT_OK);
		type("gl_edit_login_pw", "secret12");
		tap("gl_btn_account_spw");
		assertEquals("恭喜您，已成功绑定至G家账号\n13800000005", text("gl_text_account_success_name"));
		assertFalse(GamePlus.getLoginInfo(game).isGuest());
		tap("gl_btn_account_upgrade_confirm");
		assertEquals("-10869624", ((Map<?, ?>) next()[0]).get("code"));

		// the guest is now a sub account of the new account, which logs in with the new password
		GamePlus.my_login(game, callback(my_loginCallback.class), "+86-13800000005#游客" + guestId, "secret12");
		Map<?, ?> login = (Map<?, ?>) next()[0];
		assertEquals(guestId, new JSONObject(DESUtil.des3decrypt((String) login.get("data"), Config.RANDOM_KEY)).getString("userid"));

		// the handshake fails (platform unreachable): the verification answers all the same
		GamePlus.resetSecureKey();
		server.stop();
		GamePlus.verifySmsUpgrade(game, callback(my_guestUpgradeCallback.class), "c1", guestId, "l1", "+86-13800000005");
		assertEquals(-1, next()[0]);
	}

	@Test
	public void upgradeViewsOpenForGuestsOnly() throws Exception {
		GamePlus.my_upgradeChooseView(game, callback(LoginCallback.class), false, false);
		toast("请先登录游客账号");
		login("13800000001", "secret12");
		GamePlus.my_upgradeViewBeforePay(game, callback(LoginCallback.class), false, false);
		toast("已登录账号不需要升级");

		GamePlus.setLoginInfo(game, null);
		guestLogin();
		GamePlus.my_upgradeChooseView(game, callback(LoginCallback.class), false, false);
		tap("gl_btn_login_upgrade");
		assertEquals("绑定G家账号", text("gl_txt_title"));
		tap("gl_btn_close");
		tap("gl_btn_close");
		assertEquals(-100, next()[0]);

		GamePlus.my_upgradeViewBeforePay(game, callback(LoginCallback.class), false, false);
		tap("boxnegative");
		assertEquals("绑定G家账号", text("gl_txt_title"));
		tap("gl_btn_close");
		GamePlus.my_upgradeView(game, callback(LoginCallback.class), false, true);
		assertEquals("绑定G家账号", text("gl_txt_title"));
	}

	@Test
	public void resetPasswordBySmsFallsBackToCodeWhenSmsFails() throws Exception {
		register("+86-13800000006", "secret12");
		GamePlus.setLoginInfo(game, null);
		GamePlus.setSmsCenter("10690000");
		GamePlus.my_resetPwView(game, callback(LoginCallback.class), false, false);
		assertEquals("找回密码", text("gl_txt_title"));
		type("gl_edit_login_phone", "13800000006");
		tap("gl_btn_login_next");
		type("gl_edit_login_pw", "newpass9");
		tap("gl_btn_account_spw");
		await(() -> sentSms() != null);
		assertEquals("GUA#newpass9#" + ResetPasswordView.upcode, sentSms().getText());
		String failed = sentSms().getText();
		smsSent(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		// back on the code screen, which now asks for a code by SMS
		await(() -> server.sms("+86-13800000006") != null && server.received("/v1/account/smscode") != null);
		assertEquals("重置密码", text("gl_txt_title"));

		ResetPasswordView.ifneedCheckSimType = true;
		tap("gl_btn_login_getcode");
		type("gl_edit_login_pw", "newpass9");
		tap("gl_btn_account_spw");
		await(() -> !sentSms().getText().equals(failed));
		server.receiveSms("+86-13800000006", sentSms().getText());
		smsSent(Activity.RESULT_OK);
		assertEquals(0, next()[0]);
		GamePlus.my_login(game, callback(my_loginCallback.class), "+86-13800000006", "newpass9");
		assertEquals("0", ((Map<?, ?>) next()[0]).get("code"));
	}

	@Test
	public void resetPasswordBySmsEndsWhenPlatformRefusesIt() throws Exception {
		register("+86-13800000007", "secret12");
		GamePlus.setLoginInfo(game, null);
		GamePlus.setSmsCenter("10690000");
		GamePlus.my_resetPwView(game, callback(LoginCallback.class), false, false);
		type("gl_edit_login_phone", "13800000007");
		tap("gl_btn_login_next");
		type("gl_edit_login_pw", "newpass9");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			tap("gl_btn_account_spw");
			await(() -> sentSms() != null);
		} finally {
			System.setOut(out);
		}
		assertFalse(log.toString().contains("newpass9"));
		// the platform has forgotten the session when the phone reports the SMS as sent
		server.dropSessions();
		smsSent(Activity.RESULT_OK);
		assertEquals(-10869630, next()[0]);
	}

	@Test
	public void subAccountsTicketsAndThirdPartyLogin() throws Exception {
		login("13800000001", "secret12");
		String userid = GamePlus.getLoginInfo(game).getUserid();
		GamePlus.my_addSubAccount(game, callback(my_addSubAccountCallback.class), userid, "alt");
		Object[] added = next();
		assertEquals(0, added[0]);
		JSONObject sub = new JSONArray(((Map<?, ?>) added[2]).get("subAccounts").toString()).getJSONObject(0);
		assertEquals("alt", sub.getString("subName"));
		GamePlus.my_querySubAccount(game, callback(my_querySubAccountCallback.class), userid);
		assertEquals(((Map<?, ?>) added[2]).get("subAccounts"), ((Map<?, ?>) next()[2]).get("subAccounts"));
		GamePlus.my_subLogin(game, callback(my_subLoginCallback.class), userid, sub.getString("subId"));
		assertEquals("0", ((Map<?, ?>) next()[0]).get("code"));

		GamePlus.my_guestLogin(game, callback(my_guestLoginCallback.class));
		String guest = new JSONObject(DESUtil.des3decrypt((String) ((Map<?, ?>) next()[0]).get("data"), Config.RANDOM_KEY))
				.getString("guestId");
		GamePlus.my_guestUpgrade(game, callback(my_guestUpgradeCallback.class), userid, guest, "游客");
		assertTrue(((Map<?, ?>) next()[2]).get("subAccounts").toString().contains(guest));

		GamePlus.my_getCrossAppTicket(game, "791000002", "m1", "com.example.other", callback(my_crossAppTicketCallback.class));
		Object[] cross = next();
		assertEquals(0, cross[0]);
		GamePlus.my_getTicket(game, "791000001", "1", callback(GetTicketCallback.class));
		String ticket = (String) ((Map<?, ?>) next()[2]).get("ticket");
		GamePlus.my_thirdlogin(game, callback(my_loginCallback.class), ticket, Config.ThirdLoginType_GAPP);
		assertEquals("0", ((Map<?, ?>) next()[0]).get("code"));
		GamePlus.my_thirdlogin(game, callback(my_loginCallback.class), "T0", Config.ThirdLoginType_GAPP);
		assertEquals("票据无效", ((Map<?, ?>) next()[0]).get("message"));
	}

	@Test
	public void autoLoginUntilLogout() throws Exception {
		GamePlus.my_autoLogin(game, callback(LoginCallback.class));
		assertEquals(-1, next()[0]);
		login("13800000001", "secret12");
		LoginInfoModel info = GamePlus.getLoginInfo(game);
		GamePlus.my_autoLogin(game, callback(LoginCallback.class));
		Object[] auto = next();
		assertEquals(0, auto[0]);
		assertEquals(info.getUserid(), ((Map<?, ?>) auto[2]).get("userid"));

		GamePlus.my_logout(game, callback(LogoutCallback.class));
		assertEquals(0, next()[0]);
		assertFalse(GamePlus.isLogin(game));
		assertEquals("", GamePlus.getLoginInfo(game).getAutokey());
		assertEquals(info.getAutokey(), server.received("/v1/account/logout").get("autokey"));
		// the platform has ended the old autokey
		GamePlus.setLoginInfo(game, info);
		GamePlus.my_autoLogin(game, callback(LoginCallback.class));
		assertEquals("自动登录已失效，请重新登录", next()[1]);
	}

	@Test
	public void activateViewTakesCodeOrCancels() throws Exception {
		GamePlus.my_activateView(game, callback(my_activateCodeCallback.class), false, false);
		toast("请先登录");
		login("13800000001", "secret12");
		GamePlus.my_activateView(game, callback(my_activateCodeCallback.class), false, false);
		tap("gl_btn_activate");
		toast("请输入激活码");
		type("gl_edit_login_activate", "A000000");
		tap("gl_btn_activate");
		toast("激活码无效");
		type("gl_edit_login_activate", server.newActivationCode());
		tap("gl_btn_activate");
		Object[] done = next();
		assertEquals(1, done[0]);
		assertEquals(GamePlus.getLoginInfo(game).getUserid(), server.received("/v1/account/activatecode").get("mid"));

		GamePlus.my_activateView(game, callback(my_activateCodeCallback.class), false, false);
		tap("gl_btn_close");
		assertEquals(-100, next()[0]);
	}
}
