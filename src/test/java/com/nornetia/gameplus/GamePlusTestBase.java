package com.nornetia.gameplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_requestSmsCodeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.viewhodler.CountryCodeView;
import com.nornetia.gameplus.viewhodler.GLoginDialog;
import com.nornetia.gameplus.viewhodler.LoginInputPasswordView;
import com.nornetia.gameplus.viewhodler.ResetPasswordView;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.cocos2dx.games.game_2;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import server.GamePlusServer;

/** The game with the platform stand-in; callbacks are recorded, dialogs are used by their view id names. */
@RunWith(RobolectricTestRunner.class)
public abstract class GamePlusTestBase {
	protected GamePlusServer server;
	protected game_2 game;
	/** the arguments of each callback, in order */
	protected final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<Object[]>();
	private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Before
	public void startPlatform() throws Exception {
		server = new GamePlusServer();
		Config.DOMAIN = Config.WEB_DOMAIN = server.url();
		Config.AGREEMENT_URL = server.url() + "/protocol/android/agreement.html";
		Config.RANDOM_KEY = Config.TOKEN = Config.APP_ID = "";
		ErrorCodeUtil.errorCodeList = null;
		Assembly.isPortrait = Assembly.isFullscreen = Assembly.guestSubLoginEnable = Assembly.adBannerEnable = Assembly.aliFastPay = false;
		Assembly.smsLogin_enable = 0;
		GamePlus.setSmsCenter(null);
		GLoginDialog.update = false;
		LoginInputPasswordView.phoneNum = LoginInputPasswordView.subAccount = "";
		CountryCodeView.countryCode = "+86";
		ResetPasswordView.ifneedCheckSimType = ResetPasswordView.ifperformClick = true;
		PayTask.setPaid(false);
		game = Robolectric.buildActivity(game_2.class).setup().get();
		GamePlus.my_initGame(game, "791000001");
		GamePlus.setLoginInfo(game, null);
	}

	@After
	public void stopPlatform() {
		server.stop();
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	/** A callback of that interface that records its arguments. */
	@SuppressWarnings("unchecked")
	protected <T> T callback(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class)
				return method.invoke(this, args);
			for (int i = 0; args != null && i < args.length; i++)
				args[i] = args[i] instanceof Map ? new HashMap<Object, Object>((Map<?, ?>) args[i]) : args[i];
			calls.add(args);
			return null;
		});
	}

	/** The arguments of the next callback, waiting up to ten seconds while the main looper runs. */
	protected Object[] next() throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Object[] args = calls.poll();
			if (args != null)
				return args;
			Thread.sleep(10);
		}
		throw new AssertionError("no callback");
	}

	protected void await(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the requests and the main looper run until nothing changes for a while. */
	protected void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The shown view of that id name in the topmost dialog that has it, or null. */
	protected View view(String id) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(ResourceUtil.getId(game, id)) : null;
			if (view != null && view.isShown())
				return view;
		}
		return null;
	}

	protected void tap(String id) throws Exception {
		await(() -> view(id) != null);
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void type(String id, String text) throws Exception {
		await(() -> view(id) != null);
		((TextView) view(id)).setText(text);
	}

	protected String text(String id) throws Exception {
		await(() -> view(id) != null);
		return ((TextView) view(id)).getText().toString();
	}

	/** Waits for a toast with that text (and forgets it). */
	protected void toast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** The upstream SMS that the phone sent last. */
	protected ShadowSmsManager.TextSmsParams sentSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/** The phone's radio reports the SMS as sent. */
	protected void smsSent(int result) throws Exception {
		sentSms().getSentIntent().send(game, result, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Registers an account through the SDK's calls (SMS code from the platform's gateway). */
	protected void register(String phone, String password) throws Exception {
		GamePlus.my_requestRegisterSmsCode(game, callback(my_requestSmsCodeCallback.class), phone);
		next();
		GamePlus.my_register(game, callback(com.nornetia.gameplus.callback.my_registerCallback.class), phone,
				server.sms(phone).substring(3), password);
		assertEquals("0", ((Map<?, ?>) next()[0]).get("code"));
	}

	/** Registers and logs in through the login dialog's password screen. */
	protected void login(String phone, String password) throws Exception {
		register("+86-" + phone, password);
		GamePlus.setLoginInfo(game, null);
		GamePlus.my_loginView(game, callback(LoginCallback.class));
		type("gl_edit_login_phone", phone);
		type("gl_edit_login_pw", password);
		tap("gl_btn_login_submit");
		assertEquals(0, next()[0]);
	}
}
