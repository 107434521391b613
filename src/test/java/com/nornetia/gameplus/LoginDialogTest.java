package com.nornetia.gameplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevik.util.device.Md5Util;
import com.nornetia.gameplus.api.impl.network.GLDownloadRequest;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.CountryCodeModel;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.AgreementUtil;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The login dialog (GamePlus.my_loginView) and its screens. */
public class LoginDialogTest extends GamePlusTestBase {

	@Test
	public void passwordLoginAnswersGameAndKeepsLogin() throws Exception {
		login("13800000001", "secret12");
		LoginInfoModel info = GamePlus.getLoginInfo(game);
		assertTrue(GamePlus.isLogin(game));
		assertEquals("+86-13800000001", info.getPhone());
		assertEquals(server.received("/v1/account/login").get("phone"), info.getPhone());
	}

	@Test
	public void savedAutokeyLogsInWithoutDialog() throws Exception {
		login("13800000001", "secret12");
		GamePlus.resetSecureKey();
		GamePlus.my_loginView(game, callback(LoginCallback.class), false, false);
		Object[] answer = next();
		assertEquals(0, answer[0]);
		assertEquals(GamePlus.getLoginInfo(game).getUserid(), ((Map<?, ?>) answer[2]).get("userid"));
		assertNull(view("gl_btn_login_submit"));
	}

	@Test
	public void passwordScreenChecksPhoneAndPasswordAndServerAnswers() throws Exception {
		register("+86-13800000001", "secret12");
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		tap("gl_btn_login_submit");
		toast("请输入正确手机号码");
		type("gl_edit_login_phone", "1380000000");
		tap("gl_btn_login_submit");
		toast("请输入正确手机号码");
		type("gl_edit_login_phone", "13800000001");
		tap("gl_btn_login_submit");
		toast("请输入密码！");
		assertNull(server.received("/v1/account/login"));

		type("gl_edit_login_pw", "wrong123");
		tap("gl_btn_login_submit");
		toast("密码错误");
		// a sub account's name is sent only with the login that names it
		type("gl_edit_login_phone", "13800000001#alt");
		tap("gl_btn_login_submit");
		toast("密码错误");
		type("gl_edit_login_phone", "13800000001");
		// the platform forgot the session key (code 18): the SDK starts a new session on the next try
		server.dropSessions();
		type("gl_edit_login_pw", "secret12");
		tap("gl_btn_login_submit");
		toast("密钥已失效，请重试");
		assertEquals("", Config.TOKEN);
		tap("gl_btn_login_submit");
		assertEquals(0, next()[0]);
		assertEquals("+86-13800000001", server.received("/v1/account/login").get("phone"));
	}

	@Test
	public void unreadableQuickLoginFileShowsLoginScreen() throws Exception {
		File quick = new File(Config.FILE_SDCARD, "com.quararex.ghome/quicklogin");
		quick.getParentFile().mkdirs();
		Files.write(quick.toPath(), "{}".getBytes());
		try {
			GamePlus.my_loginView(game, callback(LoginCallback.class));
			await(() -> view("gl_btn_login_submit") != null);
		} finally {
			quick.delete();
		}
	}

	@Test
	public void alertOfAFinishedScreenIsNotReused() throws Exception {
		AlertAndToastUtil.showMessage(game, "一", 1);
		settle();
		Dialog first = ShadowDialog.getLatestDialog();
		game.finish();
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		AlertAndToastUtil.showMessage(next, "二", 1);
		settle();
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void registerAndResetPasswordBySmsCode() throws Exception {
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		tap("gl_btn_login_next_register");
		assertEquals("注册G家账号", text("gl_txt_title"));
		type("gl_edit_login_phone", "13800000002");
		tap("gl_btn_login_next");
		await(() -> server.sms("+86-13800000002") != null);
		assertEquals("注册", text("gl_txt_title"));
		type("gl_edit_login_code", server.sms("+86-13800000002").substring(3));
		type("gl_edit_login_pw", "12345");
		tap("gl_btn_login_reset_password");
		toast("请输入正确密码(6-15位)");
		type("gl_edit_login_pw", "secret12");
		tap("gl_btn_login_reset_password");
		assertEquals(0, next()[0]);

		GamePlus.setLoginInfo(game, null);
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		tap("gl_btn_login_lost_pw");
		assertEquals("找回密码", text("gl_txt_title"));
		String code = server.sms("+86-13800000002");
		tap("gl_btn_login_next");
		await(() -> server.sms("+86-13800000002") != code);
		assertEquals("重置密码", text("gl_txt_title"));
		type("gl_edit_login_code", "000000");
		type("gl_edit_login_pw", "newpass9");
		tap("gl_btn_login_reset_password");
		toast("验证码错误");
		type("gl_edit_login_code", server.sms("+86-13800000002").substring(3));
		tap("gl_btn_login_reset_password");
		assertEquals(0, next()[0]);
		assertEquals("newpass9", server.received("/v1/account/resetpassword").get("password"));
	}

	@Test
	public void countryCodeIsPickedFromList() throws Exception {
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		tap("gl_login_phone_countrycode");
		ListView list = (ListView) view("gl_tal_list_view");
		int hongKong = 0;
		while (!((CountryCodeModel) list.getAdapter().getItem(hongKong)).getCode().equals("+852"))
			hongKong++;
		list.performItemClick(null, hongKong, hongKong);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("+852", text("gl_login_phone_countrycode"));
		type("gl_edit_login_phone", "61234567");
		type("gl_edit_login_pw", "secret12");
		tap("gl_btn_login_submit");
		toast("账号不存在");
		assertEquals("+852-61234567", server.received("/v1/account/login").get("phone"));
	}

	@Test
	public void agreementShowsBundledPageUntilUpdated() throws Exception {
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		tap("gl_text_agreement");
		WebView web = (WebView) view("gl_web_agreement");
		assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
		tap("gl_button_close");

		GamePlus.my_updateAgreement(game);
		File cached = game.getFileStreamPath(Config.agreement_filename);
		await(cached::exists);
		tap("gl_text_agreement");
		String page = shadowOf((WebView) view("gl_web_agreement")).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("最新的用户服务条款"));

		assertTrue(AgreementUtil.isAgreementNeedUpdate(game, "1.0"));
		assertTrue(AgreementUtil.isAgreementNeedUpdate(game, "1.0.1"));
		assertFalse(AgreementUtil.isAgreementNeedUpdate(game, "1.0.1"));
		// a download that cannot be stored fails
		new GLDownloadRequest(Config.AGREEMENT_URL, game.getFilesDir()) {
			@Override
			protected void onFailure(int code, Map<?, ?> map) {
				calls.add(new Object[] { code });
			}
		}.run();
		assertEquals(-100, next()[0]);
	}

	@Test
	public void activationAndRealNameScreensWhenPlatformAsks() throws Exception {
		server.requireActivation = server.requireRealInfo = true;
		register("+86-13800000003", "secret12");
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		type("gl_edit_login_phone", "13800000003");
		type("gl_edit_login_pw", "secret12");
		tap("gl_btn_login_submit");
		type("gl_edit_login_activate", "A000000");
		tap("gl_btn_activate");
		toast("激活码无效");
		type("gl_edit_login_activate", server.newActivationCode());
		tap("gl_btn_activate");
		await(() -> view("gl_edit_real_name") != null);
		assertEquals(View.VISIBLE, view("gl_btn_close").getVisibility());
		type("gl_edit_real_name", "张三");
		type("gl_edit_id_card", "1234");
		tap("gl_btn_login");
		toast("身份证号码不正确");
		type("gl_edit_id_card", "11010119900101123X");
		tap("gl_btn_login");
		assertEquals(0, next()[0]);
	}

	@Test
	public void guestLoginReplacesExpiredAccountAndAnswersGame() throws Exception {
		// an account whose autokey has expired is still stored
		SharedPreferencesUtil.setSharedPreferences(game, "gl_userid", "U1");
		SharedPreferencesUtil.setSharedPreferences(game, "gl_autokey", "expired");
		GamePlus.my_loginView(game, callback(LoginCallback.class), false, false, true);
		tap("gl_guest_account_continue");
		tap("gl_btn_login_upgrade_enter_game");
		Object[] answer = next();
		assertEquals(0, answer[0]);
		LoginInfoModel info = GamePlus.getLoginInfo(game);
		assertTrue(info.isGuest());
		assertEquals(info.getGuestid(), ((Map<?, ?>) answer[2]).get("userid"));

		GamePlus.setLoginInfo(game, null);
		GamePlus.my_loginView(game, callback(LoginCallback.class), false, false, false);
		assertNotNull(view("gl_btn_login_submit"));
	}

	@Test
	public void adBannerShowsPlatformText() throws Exception {
		Assembly.adBannerEnable = true;
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		await(() -> "新服今日开启".equals(((TextView) view("gl_adInfoView")).getText().toString()));
	}

	@Test
	public void oneStepLoginSendsSmsAndPollsUntilPlatformHasIt() throws Exception {
		Assembly.smsLogin_enable = 1;
		GamePlus.setSmsCenter("10690000");
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		tap("gl_btn_onestep_register");
		await(() -> sentSms() != null);
		assertEquals("10690000", sentSms().getDestinationAddress());
		assertEquals("GU_" + Config.TOKEN + "_" + Md5Util.md5Hex(Config.RANDOM_KEY).substring(0, 16), sentSms().getText());
		smsSent(Activity.RESULT_OK);
		await(() -> server.received("/v1/account/loopsmsup") != null);
		server.receiveSms("+86-13900000000", sentSms().getText());
		// the next poll is due a while after the platform's last "not yet" answer reaches the dialog
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
			return !calls.isEmpty();
		});
		assertEquals(0, next()[0]);
		assertTrue(GamePlus.isLogin(game));
	}
}
