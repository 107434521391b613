/*
 * Wraps login, guest upgrade, payment, account and configuration calls behind static methods that
 * games call directly, and passes results back through callback objects. Most server calls first
 * run my_handshake, which sends a fresh Config.RANDOM_KEY to the server under the server's RSA
 * public key and stores the returned Config.TOKEN. Requests then sign the raw parameter string
 * with SignUtil, send the same pairs URL-encoded and DES3-encrypted with that key, and decrypt the
 * reply's data with it. Login state lives in SharedPreferences, written by setLoginInfo and read
 * by getLoginInfo, plus a static isLogin flag that resetSecureKey clears. my_initGame must run
 * first, because the view and pay entry points throw IllegalStateException while Config.APP_ID is
 * blank. Payments check the token, build an OrderModel, pay through Alipay or PayActivity, and
 * then poll the order through checkOrderStatus, which keeps the pending id in SharedPreferences
 * until it is confirmed.
 */
package com.nornetia.gameplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.SecurityHelper;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.dorrevik.util.device.Md5Util;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.callback.GlobalCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.callback.SmsPayCallback;
import com.nornetia.gameplus.callback.my_activateCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.callback.my_adInfoCallback;
import com.nornetia.gameplus.callback.my_addSubAccountCallback;
import com.nornetia.gameplus.callback.my_autoLoginCallback;
import com.nornetia.gameplus.callback.my_checkNetworkStatusCallback;
import com.nornetia.gameplus.callback.my_checkTokenCallback;
import com.nornetia.gameplus.callback.my_crossAppTicketCallback;
import com.nornetia.gameplus.callback.my_extendAccsCallback;
import com.nornetia.gameplus.callback.my_extendAppListCallback;
import com.nornetia.gameplus.callback.my_fillRealInfoCallback;
import com.nornetia.gameplus.callback.my_getCountryCodesCallback;
import com.nornetia.gameplus.callback.my_getSndaStatusCallback;
import com.nornetia.gameplus.callback.my_guestGetUpcodeCallback;
import com.nornetia.gameplus.callback.my_guestLoginCallback;
import com.nornetia.gameplus.callback.my_guestUpgradeCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_isRegisterCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.callback.my_oneStepLoginCallback;
import com.nornetia.gameplus.callback.my_querySubAccountCallback;
import com.nornetia.gameplus.callback.my_registerCallback;
import com.nornetia.gameplus.callback.my_reportRoleCallback;
import com.nornetia.gameplus.callback.my_requestSmsCodeCallback;
import com.nornetia.gameplus.callback.my_resetPasswordCallback;
import com.nornetia.gameplus.callback.my_subLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.exception.GamePlusExceptionHandler;
import com.nornetia.gameplus.impl.ActivateDialog;
import com.nornetia.gameplus.impl.CheckPayOrderStatusThread;
import com.nornetia.gameplus.impl.LoginUI;
import com.nornetia.gameplus.impl.PayActivity;
import com.nornetia.gameplus.model.AdInfoModel;
import com.nornetia.gameplus.model.ExtendAccsModel;
import com.nornetia.gameplus.model.ExtendAppModel;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.model.OrderModel;
import com.nornetia.gameplus.model.ThirdLoginInfoModel;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.smspay.TelcomPay;
import com.nornetia.gameplus.util.AgreementUtil;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.EnvUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.IMEIUtil;
import com.nornetia.gameplus.util.LogIDUtil;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.PhoneInfoUtil;
import com.nornetia.gameplus.util.ProductJsonUtil;
import com.nornetia.gameplus.util.RandomUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.SignUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.Util;
import com.nornetia.gameplus.viewhodler.GLoginDialog;
import com.nornetia.gameplus.viewhodler.ShowBox;
import com.quararex.ghome.sdk.gameapp.channel.GameAppChannelApi;
import com.quararex.gsk.PayResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 对外接口：初始化、登录、支付等
 */
public class GamePlus {

	public static final int MESSAGE_CHECK_FAILURE = 3;
	public static final int MESSAGE_CHECK_SUCCESS = 2;
	public static final int REMOVE_PROGRESS = 1;
	public static final int SHOW_PROGRESS = 0;
	/** 获取授权码类型：游客升级 */
	public static final String TYPE_GUEST_GETUPCODE = "1";
	/** 获取授权码类型：重置密码 */
	public static final String TYPE_RESETPW_GETUPCODE = "2";

	public final static String TAG = GamePlus.class.getSimpleName();

	/**
	 * Becomes true at the end of my_initGame's setup block. Together with Config.APP_ID it decides
	 * whether a repeated init call runs the setup again: it does so only while the flag is false
	 * or when a different game id is passed.
	 */
	private static boolean initFlag = false;
	/**
	 * In-memory login flag. setLoginInfo sets it from whether a userid or guest id is present,
	 * resetSecureKey sets it to false, and isLogin(Context) returns it. Nothing here reloads it
	 * from SharedPreferences, so after a process restart it stays false until setLoginInfo runs,
	 * even though stored credentials may still exist.
	 */
	private static boolean isLogin = false;
	
	
	/** 游客升级登录初始化：升级后自动登录刷新 */
	private static boolean isUpgradeForLogin = true;
	/** Loopsmsup轮询消息标识 */
	public static int needLoopsmsup = 0;
	/** 请求Loopsmsup接口：loop返回次数*/
	public static int timeCount = 0;
	/** 设置单机游戏 */
	public static boolean isOfflineGame = false;

	/* 短信支付 短信回调及上下文 */
	private static PayCallback paycallback = null;
	/**
	 * Stored by my_setGlobalCallback and returned by my_getGlobalCallback; nothing in this class
	 * invokes it.
	 */
	private static GlobalCallback mGlobalCallback = null;
	/**短信支付短信中心*/
	public static String smsCenter;
	/**
	 * Starts true. my_guestLoginWithPay sets it to false, and from then on
	 * my_payInGameMoneyOffline refuses to pay while an order id is stored under mOrderIdGuest. No
	 * method in this class sets it back to true, so offline mode lasts for the rest of the
	 * process.
	 */
	private static boolean isOlGame = true;

	/**
	 * A SharedPreferences key, not an order id. checkOrderStatus saves the order being verified
	 * under it, deleteToCheckInfo blanks it, and checkOrderToComplete, my_payCheckOrderStatus and
	 * offline money payment treat a non-empty value as an unfinished order. Only one order can be
	 * tracked at a time.
	 */
	public static String mOrderIdGuest = "orderIdGuest";
	/**
	 * Scan-code payment state: 0 idle, 1 set by outside code (no method here assigns 1), 2 armed.
	 * Each pay entry point moves 1 to 2 or 2 to 0 before checking its arguments. Example: the
	 * value is 1, a pay call makes it 2, the order carries codeKey, and a verified success reports
	 * -10869638 and resets it to 0. If that payment fails it stays 2, and the next pay call resets
	 * it to 0.
	 */
	public static int payTypeStatus = 0;
	/**
	 * Copied onto the OrderModel with setCodeKey only when payTypeStatus is 2 at the moment the
	 * order is built.
	 */
	public static String codeKey = "";
	
	// 获取游戏第三方登录信息对象
	private static ThirdLoginInfoModel thirdLoginInfoModel;
	
	/**广告模块配置列表**/
	private static List<AdInfoModel> adInfoModelList;

	/** 游客升级回调接口 */
	public static class MyUpgradeCallback implements LoginCallback {
		final Activity context;

		public MyUpgradeCallback(Activity context) {
			this.context = context;
		}

		@Override
		public void callback(int code, String message, Map<String, String> data) {
			PushLog.debug(TAG, "MyLoginCallback code " + code);
			// Only code 0 (a toast with the userid, and only when data is non-null) and code 1 (a
			// toast) are handled; any other code is dropped silently.
			switch (code) {
			// 升级成功
			case 0:
				if (data != null) {
					String userid = data.get("userid");
					ToastUtil.showMessage(context, "账号升级成功:userid=" + userid);
				}
				break;
			// 取消升级
			case 1:
				ToastUtil.showMessage(context, "取消升级");
				break;
			}
		}
	}

	/** 字符请求接口 */
	public interface Callback {
		/**
		 * Two-value result used internally by doAutoLogin and checkTokenWithAutoLogin: code 0
		 * means the session can be used, and -1 carries a message that the pay flows show as a
		 * toast.
		 */
		public void callback(int code, String message);
	}

	// ///////////////////////////////////////////////////////////////////////

	public static void my_initGame(Context _context, String _gameId, String _gamekey) {
		// The game key is discarded; this overload only forwards the context and the game id.
		my_initGame(_context, _gameId);
	}

	public static void my_getErrorCode(Activity _context, String _gameId,
			String channel, boolean needgetCode) {
		// Passes the current Config.SDK_VERSION, the channel and a fixed "0" to ErrorCodeUtil.
		// Whether anything is fetched depends on needgetCode and on ErrorCodeUtil.
		ErrorCodeUtil.setErrorCodeList(_context, _gameId, Config.SDK_VERSION,
				channel, "0", needgetCode);
	}

	/**
	 * 
	 * <b>功能描述:</b> 联网更新用户服务条款
	 */
	public static void my_updateAgreement(Activity _context) {
		AgreementUtil.updateAgreement(_context);
	}

	/**
	 * <b>功能描述:</b> 联网请求接口，检测客户端网络是否正常
	 */
	public static void my_checkNetworkStatus(Context _context,
			final my_checkNetworkStatusCallback _callback) {


		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		// Probes the network by posting an empty body to the same public-key endpoint the
		// handshake uses. Success and failure maps both reach the same callback, so the caller
		// must read the map's code to tell them apart.
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getPublickeyUrl(), "", "") {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				_callback.callback(map);
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				_callback.callback(map);
			}
		});
	}

	/**
	 * <b>功能描述:</b>初始化SDK时需要调用
	 * 
	 * @param _context
	 *            Android上下文
	 * @param _gameId
	 *            游戏ID
	 */
	public static void my_initGame(Context _context, String _gameId) {
		PushLog.println("GamePlus.my_initGame() gameId=" + _gameId);

		// The push service is started by action name before anything else. Any Throwable from
		// startService, including the NullPointerException a null context causes here, is printed
		// and ignored, so the argument check below still decides the outcome.
		try {
			Intent intentPushService;
			intentPushService = new Intent("com.belvatro.sdgpushnotificationservice.ISDGPushService");
			_context.startService(intentPushService);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

		// Kept statically so that my_getProductConfiguration and getProductFromPreferenceOrAssets
		// can use SharedPreferences and assets without a Context argument of their own.
		initContext = _context;
		// 参数不能为空
		if (_context == null || _gameId == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		// Setup runs on the first call and again whenever a different game id is passed. Example:
		// init("100") runs it, a second init("100") skips it, and a later init("200") runs it
		// again, including another activation attempt.
		if (!initFlag || !Config.APP_ID.equals(_gameId)) {

			// 设置全局变量
			Config.APP_ID = _gameId;

			// 获取app versinon
			try {
				// versionName becomes Config.APP_VERSION. A NameNotFoundException is only printed
				// and leaves the previous value in place.
				PackageInfo info = _context.getPackageManager().getPackageInfo(
						_context.getPackageName(), 0);
				Config.APP_VERSION = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// 获取sdk version
			if (StringUtils.isBlank(Config.SDK_VERSION)) {
				Config.SDK_VERSION = "3.3.5.1";
			}

			// 设置默认推广商
			// 如果配置中有PromotedId 以配置为主
			if (StringUtils.isNull(Config.PROMOTERID)) {
				// Promoter id precedence: a value already in Config, then the copy cached in
				// SharedPreferences, then preInitialize, which reads the manifest meta-data and
				// caches it only when it is non-empty.
				Config.PROMOTERID = SharedPreferencesUtil.getSharedPreferencesValue(_context,"APPLICATION_PROMOTERID", "");
				if (StringUtils.isNull(Config.PROMOTERID)) { //没获取到
					preInitialize(_context);
				}
			}

			// ManifestUtil is initialized here, before the channel statistics call below passes
			// getMarketCode().
			EnvUtil.setApplicationContext(_context.getApplicationContext());
			ManifestUtil.initMarketCode(_context);

			// Activation runs without a callback, so its only lasting effect is the device
			// fingerprint that my_activate saves after a successful upload.
			my_activate(_context, null); //激活

			// The crash handler replaces the process-wide default handler only when
			// Assembly.sendReportWhenCrash is set, and it is installed again on each re-run of
			// this block.
			if (Assembly.sendReportWhenCrash) {
				//UncaughtException处理类,当程序发生Uncaught异常的时候,上报崩溃日志
				Thread.setDefaultUncaughtExceptionHandler(new GamePlusExceptionHandler(_context.getApplicationContext()));
			}

			//互娱渠道统计初始化
			try {
				// Package info is read a second time to get versionCode for the channel
				// statistics; any exception is printed and does not stop initialization.
				PackageInfo info = _context.getPackageManager().getPackageInfo(
						_context.getPackageName(), 0);
				GameAppChannelApi.saveGameAppChannelInfo(_context.getPackageName(),
						info.versionCode, info.versionName, getMarketCode(), "", "","");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 设置初始化成功flag
			initFlag = true;
			// The area id is cleared on every setup run, so my_setGameArea must be called again
			// afterwards; until then my_getGameArea returns "".
			Config.AREA_ID = "";
		}
	}

	/**
	 * <b>功能描述:</b>SDK对于游戏自身不能识别的错误反馈给游戏的方法
	 * 
	 * @param callback
	 */
	public static void my_setGlobalCallback(GlobalCallback callback) {
		PushLog.println("GamePlus.my_setGlobalCallback()");
		mGlobalCallback = callback;
	}

	public static GlobalCallback my_getGlobalCallback() {
		PushLog.println("GamePlus.my_getGlobalCallback()");
		return mGlobalCallback;
	}
	
	/** 加载广告资源 */
	public static void my_getAdInfo(Context _context, String adGroup, final my_adInfoCallback _callback) {
		// When Assembly.adBannerEnable is off, nothing happens and no callback is made. Otherwise
		// only the two listed groups are accepted, and any other value, or null, throws
		// IllegalArgumentException.
		if (Assembly.adBannerEnable) {
			PushLog.println("GamePlus.my_getAdInfo() adGroup: " + adGroup);
			// 参数不能为空
			if (_context == null) {
				throw new IllegalArgumentException("Parameter is null.");
			}
			if (adGroup == null || !(adGroup.equals("loginTxtBanner") || adGroup.equals("storm"))) {
				throw new IllegalArgumentException("Parameter is illegal.");
			}
			String postStr = "adGroup=" + adGroup;
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getAdInfo(), postStr, "") {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					// The reply's data is JSON that wraps adInfoList. If unwrapping fails, the
					// exception is printed and the outer JSON string is passed to bindDataList
					// instead.
					String dataStr = map.get("data").toString(); // 返回外层Json
					List<AdInfoModel> data = null;
					if (_callback != null) {
						try {
							dataStr = new JSONObject(dataStr).getString("adInfoList");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						data = JsonUtils.bindDataList(dataStr, AdInfoModel.class);
						// The parsed list is cached for getAdInfoModelList, but only when a
						// callback was supplied, because the whole block is inside the callback
						// check.
						setAdInfoModelList(data);
						_callback.callback(data);
					}
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					if (_callback != null) {
						_callback.callback(null);
					}
				}
			});
		}
	}

	/** 显示登录验证UI */
	public static void my_loginView(final Activity _act, final LoginCallback _callback) {
		PushLog.println("GamePlus.my_loginView()");
		// Defaults both the fullscreen and portrait flags to false.
		my_loginView(_act, _callback, false, false);
	}

	/** 显示登录验证UI */
	public static void my_loginView(final Activity _act, final LoginCallback _callback,
		final boolean _isFullscreen, final boolean _isPortrait) {

		PushLog.println("GamePlus.my_loginView() _isFullscreen=" + _isFullscreen + ";_isPortrait=" + _isPortrait);

		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		// Config.APP_ID is set only by my_initGame, so this guard enforces calling init before
		// login. The same guard appears in the other login, upgrade and pay entry points.
		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}

		//处理 游戏通游戏验货二维码登录
		String quickloginfile = Config.FILE_SDCARD + "/com.quararex.ghome/quicklogin";
		// An inspection-mode quick-login file on external storage takes priority. It is used only
		// if it parses as JSON, names this app id, passes Util.DateCompare against today's
		// formatted date, and still holds at least one ticket. In that case the user is asked to
		// confirm the login before the normal flow runs.
		File file = new File(quickloginfile);
		if (file.exists()) {
			StringBuilder sb = new StringBuilder();
			try {
				// The file is read one byte at a time, each byte cast to a char, so only
				// single-byte text survives intact. Any read or parse exception, including a
				// missing field, falls into the catch below, which starts the normal login.
				InputStream in = new FileInputStream(file);
				int tempbyte;
				while ((tempbyte = in.read()) != -1) {
					sb.append((char) tempbyte);
				}
				in.close();
				final JSONObject obj = new JSONObject(sb.toString());
				if (obj.getString("appId").equals(Config.APP_ID)
						&& Util.DateCompare(obj.getString("createTime"), Util.sdf.format(new Date(System.currentTimeMillis())))
						&& obj.getJSONArray("ticket").length() != 0) {
					ShowBox.showUI(_act, "提示", "正通过游麦麦验货模式登录商品名称：\n" + obj.getString("gameName"),
                            "确定","取消",new LoginCallback() {
								@Override
								public void callback(int code, String message, Map<String, String> data) {
									// On code 0 from the dialog, the first ticket is given to the
									// game as a successful login and the file is rewritten without
									// it, so each ticket is used once. Example: tickets [a,b,c]
									// log in with a and leave [b,c]; once the list is empty the
									// file no longer qualifies.
									if (code == 0) {
										try {
										    Map<String,String> mydata = new HashMap<String,String>();
											mydata.put("userid",obj.getString("userId"));
											mydata.put("ticket",obj.getJSONArray("ticket").getString(0));
											_callback.callback(Integer.parseInt("0"), "登录成功", mydata);
											JSONObject newobj = new JSONObject();
											JSONArray newarray = new JSONArray();
											// Copies every ticket except the one at index 0,
											// keeping their order.
											for (int i=0;i<obj.getJSONArray("ticket").length();i++){
												if (i!=0){
													newarray.put(obj.getJSONArray("ticket").get(i));
												}
											}
											newobj.put("userId",obj.getString("userId"));
											newobj.put("ticket",newarray);
											newobj.put("appId",obj.getString("appId"));
											newobj.put("gameName",obj.getString("gameName"));
											newobj.put("createTime",obj.getString("createTime"));
											PushLog.debug(TAG,"newobj.toString()===   "+newobj.toString());
											Util.saveFileFromBytes(newobj.toString(), quickloginfile);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									else {
										// Any other dialog code starts the normal login, just as
										// when the file is absent or does not match.
										Assembly.isFullscreen = _isFullscreen;
										Assembly.isPortrait = _isPortrait;
										if (Assembly.isFullscreen) {
											// 全屏设置为横屏
											Assembly.isPortrait = true;
										}
										Util.autoLogin(_act, true, _callback);
									}
								}
							}, ShowBox.ShowTwoBut);
				}
				else {
					Assembly.isFullscreen = _isFullscreen;
					Assembly.isPortrait = _isPortrait;
					if (Assembly.isFullscreen) {
						// 全屏设置为横屏
						Assembly.isPortrait = true;
					}
					Util.autoLogin(_act, true, _callback);
				}
			} catch (Exception e) {
				// Read, JSON and date-check exceptions are printed and fall back to the normal
				// login, so a malformed file does not block signing in.
				e.printStackTrace();
				Assembly.isFullscreen = _isFullscreen;
				Assembly.isPortrait = _isPortrait;
				if (Assembly.isFullscreen) {
					// 全屏设置为横屏
					Assembly.isPortrait = true;
				}
				Util.autoLogin(_act, true, _callback);
			}
		} else {
			// The display flags are global Assembly state that the login UI reads later.
			// Fullscreen forces isPortrait to true whatever the caller passed. Example: (true,
			// false) stores isFullscreen=true and isPortrait=true.
			Assembly.isFullscreen = _isFullscreen;
			Assembly.isPortrait = _isPortrait;

			if (Assembly.isFullscreen) {
				// 全屏设置为横屏
				Assembly.isPortrait = true;
			}
			Util.autoLogin(_act, true, _callback);
		}
	}

	/** 显示登录验证UI,带一个是否支持游客登陆的标志 */
	public static void my_loginView(final Activity _act, final LoginCallback _callback,
									final boolean _isFullscreen, final boolean _isPortrait,
									final boolean _enableSubGuestLogin) {
		PushLog.println("GamePlus.my_loginView() _isFullscreen=" + _isFullscreen + ";_isPortrait=" + _isPortrait);

		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}
		Assembly.isFullscreen = _isFullscreen;
		Assembly.isPortrait = _isPortrait;
		// Unlike the four-argument overload, this one does not look for the quick-login file. It
		// also stores the guest sub-login switch globally, where it stays for later calls until
		// changed again.
		Assembly.guestSubLoginEnable = _enableSubGuestLogin;
		if (Assembly.isFullscreen) {
			// 全屏设置为横屏
			Assembly.isPortrait = true;
		}
		Util.autoLogin(_act, true, _callback);
	}

	public static void my_guestUpgradeView(final Activity _act, final LoginCallback _callback,
			final boolean _isFullscreen, final boolean _isPortrait) {
		PushLog.println("GamePlus.my_guestupgradeview() _isFullscreen=" + _isFullscreen + ";_isPortrait=" + _isPortrait);
		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}

		Assembly.isFullscreen = _isFullscreen;
		Assembly.isPortrait = _isPortrait;
		if (Assembly.isFullscreen) {
			// 全屏设置为横屏
			Assembly.isPortrait = true;
		}
		// The upgrade UI opens only for a stored guest account; otherwise the callback gets -100
		// at once. A null model, which getLoginInfo returns only for a null context, also takes
		// the -100 branch.
		LoginInfoModel m = getLoginInfo(_act);
		if (m != null && m.isGuest()) {
			LoginUI.showUpgradeUI(_act, _callback);
			GLoginDialog.update = true;
		} else {
			_callback.callback(-100, "当前不是游客登录，无法完成升级", new HashMap<String, String>());
		}
	}

	/** 显示升级选择UI */
	public static void my_upgradeChooseView(final Activity _act, final LoginCallback _callback,
			final boolean _isFullscreen, final boolean _isPortrait) {
		PushLog.println("GamePlus.my_loginView() _isFullscreen=" + _isFullscreen + ";_isPortrait=" + _isPortrait);

		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}
		// Reads only the in-memory isLogin flag, so after a restart a guest saved in
		// SharedPreferences still gets this toast until setLoginInfo runs again.
		if (!isLogin(_act)) {
			ToastUtil.showMessage(_act, "请先登录游客账号");

		} else {
			LoginInfoModel m = getLoginInfo(_act);
			// m is non-null here because _act was checked above, and getLoginInfo returns null
			// only for a null context.
			if (!m.isGuest()) {
				ToastUtil.showMessage(_act, "已登录账号不需要升级");
			} else {
				Assembly.isFullscreen = _isFullscreen;
				Assembly.isPortrait = _isPortrait;

				if (Assembly.isFullscreen) {
					// 全屏设置为横屏
					Assembly.isPortrait = true;
				}
				LoginUI.showUpgradeChooseUI(_act, _callback);
			}
		}
	}
	
	/** 游客登录状态,支付前验证提示升级视图 */
	public static void my_upgradeViewBeforePay(final Activity _act, final LoginCallback _callback,
			final boolean _isFullscreen, final boolean _isPortrait) {

		PushLog.println("GamePlus.my_loginView() _isFullscreen=" + _isFullscreen + ";_isPortrait=" + _isPortrait);

		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}

		if (!isLogin(_act)) {
			ToastUtil.showMessage(_act, "请先登录游客账号");

		} else {
			LoginInfoModel m = getLoginInfo(_act);
			if (!m.isGuest()) {
				ToastUtil.showMessage(_act, "已登录账号不需要升级");
			} else {
				Assembly.isFullscreen = _isFullscreen;
				Assembly.isPortrait = _isPortrait;

				if (Assembly.isFullscreen) {
					   // 全屏设置为横屏
					Assembly.isPortrait = true;
				}
				// Unlike my_upgradeChooseView, this shows the private prompt that explains why
				// payment is blocked, and opens the upgrade UI only if that dialog answers -100.
				showUpgradeUI(_act, _callback);
			}
		}
	}

	/** 游客支付先提示升级 */
	private static void showUpgradeUI(final Activity myactivity,final LoginCallback callback) {
		ShowBox.showUI(myactivity, "游客登录",
				"您现在使用的是游客账号\n为了您的账号信息安全，暂时无法使用支付功能\n请在绑定至G家账号后再次尝试支付",
                "返回游戏", "立即绑定", new LoginCallback() {
					@Override
					public void callback(int code, String message, Map<String, String> data) {
						// Code 0 returns without doing anything; -100 opens the upgrade UI with
						// the caller's callback; any other code is ignored.
						if (code != 0) {
							if (code == -100) { //-100表示升级
								LoginUI.showUpgradeUI(myactivity, callback);
								GLoginDialog.update = true;
							}
						} else {
							return;
						}

					}
				}, ShowBox.ShowTwoBut);
	}

	/**
	 * 显示游客升级UI
	 * 
	 * @param _act
	 * @param _callback
	 * @param _isFullscreen
	 * @param _isPortrait
	 */
	public static void my_upgradeView(final Activity _act, final LoginCallback _callback,
			final boolean _isFullscreen, final boolean _isPortrait) {
		// Opens the upgrade UI without checking login or guest state, unlike my_guestUpgradeView
		// and my_upgradeChooseView.
		PushLog.println("GamePlus.my_loginView() _isFullscreen=" + _isFullscreen + ";_isPortrait=" + _isPortrait);

		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}

		Assembly.isFullscreen = _isFullscreen;
		Assembly.isPortrait = _isPortrait;

		if (Assembly.isFullscreen) {
			// 全屏设置为横屏
			Assembly.isPortrait = true;
		}
		LoginUI.showUpgradeUI(_act, _callback);
		GLoginDialog.update = true;
	}

	/** 显示重置密码UI */
	public static void my_resetPwView(final Activity _act, final LoginCallback _callback,
			final boolean _isFullscreen, final boolean _isPortrait) {
		PushLog.println("GamePlus.my_loginView()");

		// Only this view rejects a null callback up front; the other views accept one.
		if (_act == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}

		Assembly.isFullscreen = _isFullscreen;
		Assembly.isPortrait = _isPortrait;

		if (Assembly.isFullscreen) {
			// 全屏设置为横屏
			Assembly.isPortrait = true;
		}
		LoginUI.showResetPwUI(_act, _callback);
	}

	/**
	 * 注销
	 * 
	 * @param _act
	 * @param _callback
	 */
	public static void my_logout(final Activity _act, final LogoutCallback _callback) {

		PushLog.println("GamePlus.my_logout()");

		// 参数不能为空
		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		String autokey, user_id;
		LoginInfoModel mLoginInfoModel = getLoginInfo(_act);
		// A guest is stored with an empty gl_userid, so the guest id is sent as user_id instead.
		// Both values are captured now, before dolocalLogout clears the stored credentials.
		String user_id1 = mLoginInfoModel.getUserid();
		autokey = mLoginInfoModel.getAutokey();
		if (user_id1.equals("")) {
			user_id1 = mLoginInfoModel.getGuestid();
		}
		user_id = user_id1;

		// Only a logged-in session notifies the server. Server success, server failure and a
		// failed handshake all end in dolocalLogout, so the local state is cleared on each path.
		if (isLogin(_act)) {

			my_handshakeCallback handCallback = new my_handshakeCallback() {

				@Override
				public void callback(Map<?, ?> data) {
					if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {

						// The signature covers the raw values, with keys in alphabetical order
						// (area, autokey, user_id). The body carries the URL-encoded values and is
						// then DES3-encrypted with the key from the handshake.
						String sign = SignUtil.sign("area=" + GamePlus.my_getGameArea() + "&autokey=" + autokey + "&user_id=" + user_id);
						String postStr = "area=" + EncoderUtil.encode(GamePlus.my_getGameArea()) + "&autokey=" + EncoderUtil.encode(autokey) + "&user_id=" + EncoderUtil.encode(user_id);
						try {
							// If encryption throws, an empty body is still posted with the
							// signature, and the server's answer still leads to the local logout.
							postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
							postStr = "";
						}
						GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLogoutUrl(), postStr, sign) {
							@Override
							protected void onSuccess(Map<?, ?> map) {
								dolocalLogout(_act, _callback);
							}

							@Override
							protected void onFailure(Map<?, ?> map) {
								dolocalLogout(_act, _callback);
							}
						});
					} else {
                        dolocalLogout(_act, _callback);
					}
				}
			};
			my_handshake(_act, handCallback);
		}else{ // 未登录时直接本地清除
			dolocalLogout(_act, _callback);
		}
	}
	/**
	 * <b>功能描述</b>执行注销初始化，用户信息清理,供logout调用
	 * @param _act
	 * @param _callback
	 */
	private static void dolocalLogout(final Activity _act, final LogoutCallback _callback){
		// Runs on the activity's UI thread, so the game's logout callback arrives there.
		// resetSecureKey drops the key, the token and isLogin; setLoginInfo(null) then blanks
		// autokey, userid and ticket but leaves gl_guestid, gl_phone and gl_subname stored.
		_act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				resetSecureKey();
				setLoginInfo(_act, null);
				if (_callback != null) {
					PushLog.println("GamePlus.my_logout callback");
					_callback.callback(Integer.valueOf("0"), "注销成功", new HashMap<String, String>());
				}
			}
		});
	}
	
	private static void doAutoLogin(Context activity,String userid,String autokey,final Callback callback) {
	 
		// Starts from a fresh random key and an empty token, so my_autoLogin's handshake always
		// runs the full exchange. A blank autokey fails at once with -1 "请您先登录。"; otherwise the
		// reply is decrypted with the new key and bound to LoginInfoModel.
		resetSecureKey();
		if (!StringUtils.isNull(autokey) ) {
			my_autoLoginCallback _autoLoginCallback = new my_autoLoginCallback() {

				@Override
				public void callback(Map<?, ?> data) {
					// A null map or a map without code is reported as a network timeout; a
					// non-zero code passes the server message through with -1.
					if (data != null && data.get("code") != null) {
						if (!"0".equals(data.get("code"))) {
							callback.callback(-1, ""+data.get("message"));
						}else {
							String dataStr = (String) data.get("data");
							try {
								dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
							} catch (Exception e) {
								e.printStackTrace();
								dataStr = "";
							}
							LoginInfoModel loginInfo = JsonUtils.bindData(dataStr, LoginInfoModel.class);
							if (loginInfo == null) {
								callback.callback(-1, "响应数据错误");
							}else {
								if ("1".equals(loginInfo.getResult())) {
									callback.callback(-1,""+loginInfo.getMessage());
								}else {
									 // The phone stored under gl_phone is copied onto the new
									 // model before saving, because setLoginInfo writes the
									 // model's phone for non-guest accounts and would otherwise
									 // store whatever the reply held.
									 String phoneNum = SharedPreferencesUtil.getSharedPreferencesValue(activity, "gl_phone","");
									 loginInfo.setPhone(phoneNum);
									 setLoginInfo(activity, loginInfo);
									 callback.callback(0, "自动登录成功");
								}
								
							}
						}
					}else{
						callback.callback(-1,"网络超时，请稍候再试。");
					}
				}
			};
			my_autoLogin(activity, _autoLoginCallback, userid, autokey);
		}else{
			callback.callback(-1,"请您先登录。");
		}
	}
	
	private static void checkTokenWithAutoLogin(final Activity activity,final Callback callback) {
		// Checks the current token and falls back to a full auto-login when there is no token
		// (data is null), or when the server's status and login_status are not both "1". A map
		// without code is a timeout, and a non-zero code passes the message with -1. Example:
		// status "1" and login_status "0" lead to doAutoLogin.
		my_checkTokenCallback _callback = new my_checkTokenCallback() {
			@Override
			public void callback(Map<?, ?> data) {
				// Credentials are read inside the callback, after the check returns, so they
				// reflect any login saved in the meantime.
				LoginInfoModel loginInfo = getLoginInfo(activity);
        		String userid = loginInfo.getUserid();
        		String  autokey = loginInfo.getAutokey();	
                if (data == null) {
                	doAutoLogin(activity, userid, autokey, callback);
				}else if (data.get("code") == null) {
					callback.callback(-1,"网络超时，请稍候再试。");
				} else if (!"0".equals(data.get("code"))) {
					callback.callback(-1,""+data.get("message"));
				} else {
					String dataStr = (String) data.get("data");
					String status = JsonUtils.getValue(dataStr, "status");
					String loginStatus = JsonUtils.getValue(dataStr, "login_status");
					if ("1".equals(status) && loginStatus.equals("1")) {
						callback.callback(0,""+data.get("message"));
					}else{
						doAutoLogin(activity, userid, autokey, callback);
					}
				}
			}
		};
		my_checkToken(activity, _callback); // 请求网络检查Token是否是否失效。
	}
	
	/**
     * 支付回调返回状态码：

	-10869631 未完成订单
	-10869625 游客账号 请升级以完成支付
	-10869609 取消支付
	-10869607 请先登录
	-10869604 支付失败，请稍后再试
	-10869601 网络超时
     */

	/**
	 * 支付
	 * 
	 * @param _context
	 *            上下文
	 * @param _orderid
	 *            游戏订单号
	 * @param _areaId
	 *            游戏区服
	 * @param _productId
	 *            产品编码
	 * @param _extend
	 *            游戏自定义参数，回传时原样返回
	 * @param _callback
	 *            支付完成回调
	 * 
	 * 
	 */

	public static void my_payInGameProduct(final Activity _context, final String _orderid, final String _areaId,
			final String _productId, final String _extend, final PayCallback _callback) {
		PushLog.println("GamePlus.my_payInGame() orderid=" + _orderid + ";areaid=" + _areaId + ";productid="
				+ _productId + ";extend=" + _extend + ";marketCode=" + ManifestUtil.getMarketCode());

		// This runs before the argument checks, so even a call that then throws moves the scan-pay
		// state forward.
		if (payTypeStatus == 1) { //处理拍照支付后，切换到游麦麦，进行常规支付判断
			payTypeStatus = 2;
		}else if (payTypeStatus == 2) { //发起支付 重置到状态0
			payTypeStatus = 0;
		}

		// 判断参数
		if (_context == null || _areaId == null || _productId == null || _productId.length() < 1) {
			throw new IllegalArgumentException("Parameter is wrong.");
		}
		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}
		final LoginInfoModel loginInfo = getLoginInfo(_context);
		if (loginInfo != null && (!StringUtils.isEmpty(loginInfo.getUserid()) || !StringUtils.isEmpty(loginInfo.getGuestid())) || !StringUtils.isEmpty(loginInfo.getAutokey())) {
			// Guests get the upgrade prompt and the callback is told -10869625 immediately,
			// without waiting for the prompt's result. Clearing isUpgradeForLogin beforehand marks
			// that this upgrade came from payment.
			if (loginInfo.isGuest()) {
				setUpgradeForLogin(false);
				my_upgradeViewBeforePay(_context, new MyUpgradeCallback(_context), false, Assembly.isPortrait);
				_callback.callback(Integer.valueOf("-10869625"), ErrorCodeUtil.getMessageByErrorCode("-10869625","游客账号不能完成支付"), new HashMap<String, String>());
			} else {
				// Non-guests have their token checked, and renewed through auto-login if needed,
				// before an order is built. Any failure shows the message as a toast and reports
				// -10869607.
				checkTokenWithAutoLogin(_context,new Callback() {
					@Override
					public void callback(int code, String message) {
						if (code != 0) {
							ToastUtil.showMessage(_context, message);
							_callback.callback(Integer.valueOf("-10869607"), ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"), new HashMap<String, String>());
						} else {
							OrderModel mOrderModel = new OrderModel();
							mOrderModel.setAppid(Config.APP_ID);
							mOrderModel.setAreaid(_areaId);
							mOrderModel.setChannel(ManifestUtil.getMarketCode());
							mOrderModel.setExtend(_extend);
							mOrderModel.setOrderid(_orderid);
							mOrderModel.setProductid(_productId);
							mOrderModel.setDeviceid(IMEIUtil.getDeviceIdAndroidId(_context));
							mOrderModel.setSimid(IMEIUtil.getSimId(_context));
							mOrderModel.setMac(IMEIUtil.getMac(_context));
							mOrderModel.setToken(Config.TOKEN); // 获取Token 由于使用上面的方法更新
							mOrderModel.setLogid(LogIDUtil.id(_context)); // 訂單添加logid
							
							if (payTypeStatus == 2) {
								mOrderModel.setCodeKey(codeKey); //二维码支付标示
							}

							// The flag set by setaliFastPay chooses the direct Alipay flow;
							// otherwise PayActivity handles the payment. Both receive the same
							// fully built order model.
							if (Assembly.aliFastPay) {
								goAliFastPay(_context, _orderid, _areaId, _productId, _extend, _callback, mOrderModel);
							} else {	
								goPayActivity(_context, _orderid, _areaId, _productId, _extend, _callback, mOrderModel);
							}
						}
					}
				});
			}

		} else {
			ToastUtil.showMessage(_context, ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"));
			_callback.callback(Integer.valueOf("-10869607"), ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"), new HashMap<String, String>());
		}
	}

	/**
	 * <b>功能描述</b>单机游戏支付前处理.考虑支付结束后的校验成功。
	 * @param _context
	 * @param _callback
	 */
	public static void checkOrderToComplete(final Context _context, final PayCallback _callback){
		PushLog.println("checkOrderToComplete called");
		// Makes no network call. It reports -10869632 while an order id is stored under
		// mOrderIdGuest, and otherwise 0 with an empty message and map.
		String orderIdLast = SharedPreferencesUtil.getSharedPreferencesValue(_context,mOrderIdGuest, "");
		if (!StringUtils.isNull(orderIdLast)) { // 说明有未完成订单，不能支付
			PushLog.println("有未完成订单,不能支付");
			_callback.callback(Integer.valueOf("-10869632"),
					ErrorCodeUtil.getMessageByErrorCode("-10869632","支付失败，请稍后再试"), new HashMap<String, String>());
		} else {
			_callback.callback(0,"",new HashMap<String,String>()); // 没有订单继续支付
		}
	}
	/**
	 * <b>功能描述</b>单机游戏按自定义金额进行购买道具.
	 * 
	 * @param _context
	 *            上下文
	 * @param _orderid
	 *            游戏订单号
	 * @param _areaId
	 *            游戏区服ID
	 * @param _itemname
	 *            自定义的道具名称
	 * @param _money
	 *            以“元”为单位的购买道具的总金额
	 * @param _extend
	 *            游戏自定义参数，回传时原样返回
	 * @param _callback
	 *            支付完成回调
	 * 
	 */
	public static void my_payInGameMoneyOffline(final Activity _context, final String _orderid, final String _areaId,
			final String _itemname, final String _money, final String _extend, final PayCallback _callback) {
		PushLog.println("GamePlus.my_payInGameMoneyOffline() orderid=" + _orderid + ";areaid=" + _areaId
				+ ";itemname=" + _itemname + ";money=" + _money + ";extend=" + _extend + ";marketCode="
				+ ManifestUtil.getMarketCode());

		if (payTypeStatus == 1) { //处理拍照支付后，切换到游麦麦，进行常规支付判断
			payTypeStatus = 2;
		}else if (payTypeStatus == 2) { //发起支付 重置到状态0
			payTypeStatus = 0;
		}

		// 判断参数
		if (_context == null || _areaId == null) {
			throw new IllegalArgumentException("Parameter is wrong.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}
		
		// A stored unfinished order blocks a new payment only after my_guestLoginWithPay has
		// switched to offline mode; online games skip this check.
		if (!isOlGame) {
			String orderIdLast = SharedPreferencesUtil.getSharedPreferencesValue(_context,mOrderIdGuest, "");
			if (!StringUtils.isNull(orderIdLast)) { // 说明有未完成订单，不能支付
				PushLog.println("有未完成订单,不能支付");
				_callback.callback(Integer.valueOf("-10869632"),
						ErrorCodeUtil.getMessageByErrorCode("-10869632","支付失败，请稍后再试"), new HashMap<String, String>());
				return;
			}
		}

		// Unlike my_payInGameMoney, there is no guest check or stored-login check here: the token
		// check alone decides whether an order is built.
		checkTokenWithAutoLogin(_context,new Callback() {
			@Override
			public void callback(int code, String message) {
				if (code != 0) {
					ToastUtil.showMessage(_context, message);
					_callback.callback(Integer.valueOf("-10869607"), ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"), new HashMap<String, String>());
				} else {
					// 创建order对象
					OrderModel mOrderModel = new OrderModel();

					mOrderModel.setAppid(Config.APP_ID);
					mOrderModel.setAreaid(_areaId);
					mOrderModel.setChannel(ManifestUtil.getMarketCode());
					mOrderModel.setExtend(_extend);
					mOrderModel.setOrderid(_orderid);
					// Money orders use product id "0" and order type "1" and carry the free item
					// name and amount. For the result map, the goPayActivity call passes a single
					// space as the product id, while the fast-pay call passes "".
					mOrderModel.setProductid("0");
					mOrderModel.setOrderType("1");
					mOrderModel.setItemname(_itemname);
					mOrderModel.setMoney(_money);
					mOrderModel.setDeviceid(IMEIUtil.getDeviceIdAndroidId(_context));
					mOrderModel.setSimid(IMEIUtil.getSimId(_context));
					mOrderModel.setMac(IMEIUtil.getMac(_context));
					mOrderModel.setToken(Config.TOKEN); // 获取Token 由于使用上面的方法更新
					mOrderModel.setLogid(LogIDUtil.id(_context)); // 訂單添加logid
					if (payTypeStatus == 2) {
							mOrderModel.setCodeKey(codeKey); // 二维码支付标示
					}

					if (Assembly.aliFastPay) {
						goAliFastPay(_context, _orderid, _areaId, "", _extend, _callback, mOrderModel);
					} else {
						goPayActivity(_context, _orderid, _areaId, " ", _extend, _callback, mOrderModel);
					}
				}
			}
		});
	}

	/**
	 * <b>功能描述</b>按自定义金额进行购买道具.
	 * 
	 * @param _context
	 *            上下文
	 * @param _orderid
	 *            游戏订单号
	 * @param _areaId
	 *            游戏区服ID
	 * @param _itemname
	 *            自定义的道具名称
	 * @param _money
	 *            以“元”为单位的购买道具的总金额
	 * @param _extend
	 *            游戏自定义参数，回传时原样返回
	 * @param _callback
	 *            支付完成回调
	 * 
	 */
	public static void my_payInGameMoney(final Activity _context, final String _orderid, final String _areaId,
			final String _itemname, final String _money, final String _extend, final PayCallback _callback) {
		PushLog.println("GamePlus.my_payInGame() orderid=" + _orderid + ";areaid=" + _areaId + ";itemname="
				+ _itemname + ";money=" + _money + ";extend=" + _extend + ";marketCode=" + ManifestUtil.getMarketCode());

		if (payTypeStatus == 1) { //处理拍照支付后，切换到游麦麦，进行常规支付判断
			payTypeStatus = 2;
		}else if (payTypeStatus == 2) { //发起支付 重置到状态0
			payTypeStatus = 0;
		}

		// 判断参数
		if (_context == null || _areaId == null) {
			throw new IllegalArgumentException("Parameter is wrong.");
		}

		if (StringUtils.isBlank(Config.APP_ID)) {
			throw new IllegalStateException("You shound invoke GamePlus.my_initGame() first.");
		}

		// Same flow as my_payInGameProduct: a guest is prompted to upgrade and gets -10869625, and
		// a signed-in user has the token checked before a money order is built.
		final LoginInfoModel loginInfo = getLoginInfo(_context);
		if (loginInfo != null && (!StringUtils.isEmpty(loginInfo.getUserid()) || !StringUtils.isEmpty(loginInfo.getGuestid())) || !StringUtils.isEmpty(loginInfo.getAutokey())) {
			if (loginInfo.isGuest()) {
				setUpgradeForLogin(false); // 关闭从点击升级返回自动登录的状态
				my_upgradeViewBeforePay(_context, new MyUpgradeCallback(_context), false, Assembly.isPortrait);

				_callback.callback(Integer.valueOf("-10869625"), ErrorCodeUtil.getMessageByErrorCode("-10869625","游客账号不能完成支付"), new HashMap<String, String>());
			} else {
				checkTokenWithAutoLogin(_context,new Callback() {
					@Override
					public void callback(int code, String message) {
						if (code != 0) {
							ToastUtil.showMessage(_context, message);
							_callback.callback(Integer.valueOf("-10869607"), ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"), new HashMap<String, String>());
						} else {
							// 创建order对象
							OrderModel mOrderModel = new OrderModel();

							mOrderModel.setAppid(Config.APP_ID);
							mOrderModel.setAreaid(_areaId);
							mOrderModel.setChannel(ManifestUtil.getMarketCode());
							mOrderModel.setExtend(_extend);
							mOrderModel.setOrderid(_orderid);
							mOrderModel.setProductid("0");
							mOrderModel.setOrderType("1");
							mOrderModel.setItemname(_itemname);
							mOrderModel.setMoney(_money);
							mOrderModel.setDeviceid(IMEIUtil.getDeviceIdAndroidId(_context));
							mOrderModel.setSimid(IMEIUtil.getSimId(_context));
							mOrderModel.setMac(IMEIUtil.getMac(_context));
							mOrderModel.setToken(Config.TOKEN); // 获取Token 由于使用上面的方法更新
							mOrderModel.setLogid(LogIDUtil.id(_context)); // 訂單添加logid
							if (payTypeStatus == 2) {
								mOrderModel.setCodeKey(codeKey); // 二维码支付标示
							}

							if (Assembly.aliFastPay) {
								goAliFastPay(_context, _orderid, _areaId, "", _extend, _callback, mOrderModel);
							} else {
								goPayActivity(_context, _orderid, _areaId, " ", _extend, _callback, mOrderModel);
							}
						}
					}
				});
			}

		} else {
			ToastUtil.showMessage(_context, ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"));
			_callback.callback(Integer.valueOf("-10869607"), ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"), new HashMap<String, String>());
		}
	}

	/**
	 * 游戏时调用，检测游客账号支付宝支付未完成的订单状态，根据结果情况处理游戏。
	 * 
	 * @param _context
	 *            上下文
	 * @param _callback
	 *            检测订单结果回调
	 */
	public static void my_payCheckOrderStatus(final Activity _context, final PayCallback _callback) {
		// Without a stored order this reports -10869631 immediately. Otherwise the stored order is
		// polled again through checkOrderStatus, which saves the same id once more before the
		// check starts.
		String orderIdLast = SharedPreferencesUtil.getSharedPreferencesValue(_context,mOrderIdGuest, "");
		if (StringUtils.isNull(orderIdLast)) { // 没有未完成订单
			PushLog.println("没有未完成订单");
			_callback.callback(Integer.valueOf("-10869631"),
					ErrorCodeUtil.getMessageByErrorCode("-10869631","支付失败，请稍后再试"), new HashMap<String, String>());
		} else {
			// Portrait mode is taken from the current global Assembly.isPortrait, and
			// checkOrderStatus writes the same value back.
			checkOrderStatus(_context, orderIdLast, Assembly.isPortrait, new CheckPayOrderStatusCallback() {
				@Override
				public void callback(int code, String message, Map<String, String> data) {
					if (_callback != null) {
						if (code == 0) {
							try {
								JSONObject json = new JSONObject(data.get("data"));
								String logIdReturn = json.optString("logid", "");
								String deviceIdReturn = json.optString("deviceid", "");
								String logid = LogIDUtil.id(_context);
								String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
								String productIdResturn = json.optString("productid","");

								Map<String, String> retMap = new HashMap<String, String>();
								retMap.put("productid", productIdResturn);
								PushLog.println("my_payCheckOrderStatus, productid == " + productIdResturn);
								PushLog.println("logid==" + logid + " deviceid==" + deviceid);
								PushLog.println("logIdReturn==" + logIdReturn + " deviceIdReturn==" + deviceIdReturn);

								// Only the device id in the server's data is compared with this
								// device's; the log ids are fetched and logged but not compared.
								// On code 0, checkOrderStatus has already blanked the stored id
								// before this runs, so both outcomes find it cleared, and the
								// delete below writes "" again.
								if (deviceid.equals(deviceIdReturn)) {
									deleteToCheckInfo(_context);
									PushLog.println("单机支付宝未完成订单校验通过");
									_callback.callback(Integer.valueOf("0"), "支付成功。", retMap);
								} else {
									PushLog.println("单机支付宝未完成订单校验不通过");
									_callback.callback(Integer.valueOf("-10869633"),
											ErrorCodeUtil.getMessageByErrorCode("-10869633","支付失败，请稍后再试"),
											retMap);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							_callback.callback(Integer.valueOf("-10869604"), ErrorCodeUtil
									.getMessageByErrorCode("-10869604","支付失败，请稍后再试"),
									new HashMap<String, String>());
						}
					}

				}
			});
		}
	}


	/**
	 * 阿里快捷支付
	 * 
	 * @param _context
	 *            上下文
	 * @param _gameOrderId
	 *            游戏订单号
	 * @param _areaId
	 *            游戏区服
	 * @param _productId
	 *            产品编码
	 * @param _extend
	 *            游戏自定义参数，回传时原样返回
	 * @param _callback
	 *            支付完成回调
	 */
	private static void goAliFastPay(Activity _context, final String _gameOrderId, final String _areaId,
			final String _productId, final String _extend, final PayCallback _callback, final OrderModel mordermodel) {

		PushLog.println("goAliFastPay !!!!!!");
		// These static fields hold the request; context is the Activity that showExitGameAlert
		// builds its dialog with. Each fast-pay call overwrites them.
		context = _context;
		paycallback = _callback;
		gameOrderId = _gameOrderId;
		productId = _productId;
		areaId = _areaId;
		extend = _extend;

		// The signature covers mordermodel.getString() and the cipher covers getEncodeString().
		// Both go into the query built by getOrderUrl, and the POST body stays empty. If
		// encryption fails, desData stays "".
		String sign = SignUtil.sign(mordermodel.getString());
		String desData = "";
		try {
			desData = DESUtil.des3encrypt(mordermodel.getEncodeString(), Config.RANDOM_KEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		GLRequestExecutor.doAsync(new GLPostRequest(getOrderUrl(desData, sign), "", "") {
			protected void onSuccess(Map<?, ?> map) {
				try {
					String dataStr = (String) map.get("data"); // 获取dataStr 直接传订单信息
					JSONObject json = new JSONObject(dataStr);
					// order_id comes from the server's reply and is the id that checkOrderStatus
					// polls, not the game's _gameOrderId. A missing field throws into the catch
					// below.
					final String order_id = json.getString("order_id");
					final Map<String, String> retMap = new HashMap<String, String>();
					final String orderInfo = json.getString("orderInfo");

					// An empty orderInfo switches to the regular PayActivity flow with the same
					// order model, and no payment is made through PayTask.
					if (orderInfo == null || orderInfo.equals("")) {
						goPayActivity(context, _gameOrderId, _areaId, _productId, _extend, _callback, mordermodel);

					} else {
						context.runOnUiThread(new Runnable() {
							public void run() {

								// The AsyncTask is created on the UI thread, so onPostExecute runs
								// there. The blocking PayTask.pay call runs in doInBackground, and
								// any exception it throws yields an empty result string.
								new AsyncTask<String, Integer, String>() {

									@Override
									protected String doInBackground(String... params) {
										PayTask payTask = new PayTask(_context);
										// 调用支付接口
										String s = "";
										try {
											s = payTask.pay(orderInfo, true);
										} catch (Exception ex) {
											ex.printStackTrace();
											s = "";
										}
										return s;
									}

									@Override
									protected void onPostExecute(final String result) {
										PushLog.println("Pay result order_id:" + order_id + " result:" + result);

										// 判断返回码
										PayResult payResult = new PayResult(result);
										// Status "9000" leads to server-side verification through
										// checkOrderStatus, which keeps order_id stored until the
										// server confirms it. Only its code 0 counts as success,
										// or -10869638 for a scan-code payment, which also resets
										// payTypeStatus. retMap stays empty in this flow, unlike
										// in goPayActivity.
										if (payResult.getResultStatus().equals("9000")) {
											checkOrderStatus(_context, order_id, Assembly.isPortrait,new CheckPayOrderStatusCallback() {
												public void callback(int code, String message, Map<String, String> data) {
													if (_callback != null) {

														if (code == 0) {
															if (payTypeStatus == 2) {
																payTypeStatus = 0;
																_callback.callback(Integer.valueOf("-10869638"), "扫码支付成功。",retMap);
															}else {
																_callback.callback(Integer.valueOf("0"), "支付成功。",retMap);
															}
														} else {
															_callback.callback(Integer.valueOf("-10869604"), ErrorCodeUtil
																			.getMessageByErrorCode(
																			"-10869604","支付失败，请稍后再试"),
																			new HashMap<String, String>());
														}
													}
												}
											});


										} else if (payResult.getResultStatus().equals("6001")) {
											// 用户取消，提示改用其他方式付款
											showExitGameAlert(_context, _gameOrderId, _areaId, _productId, _extend, _callback, mordermodel);
										} else {
											// Any status other than the two handled above is
											// reported as -10869604, without verifying anything on
											// the server.
											_callback.callback(Integer.valueOf("-10869604"), ErrorCodeUtil
													.getMessageByErrorCode("-10869604","支付失败"),
													new HashMap<String, String>());
										}

									}
								}.execute();
							}
						});
					}

				} catch (Exception e) {
					// A parse error in the order reply, such as a missing order_id or orderInfo,
					// reports -2 with the reply's message.
					e.printStackTrace();
					_callback.callback(-2, map.get("message").toString(), new HashMap<String,String>());
				}
			}

			protected void onFailure(Map<?, ?> map) {
				// A failure that carries a message passes it on with -2; without one it becomes
				// the -10869601 timeout code.
				if (map != null && map.get("message") != null) {
					_callback.callback(-2, map.get("message").toString(), new HashMap<String,String>());
				} else {
					_callback.callback(Integer.valueOf("-10869601"),
							ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), new HashMap<String, String>());
				}
			}
		});
	}

	/**
	 * <b>功能描述: 保存要校验的订单状态的订单ID
	 */
	public static void saveToCheckInfo(Context _context, String orderId) {
		// Only one order is tracked at a time, so each save overwrites the previous id.
		SharedPreferencesUtil.setSharedPreferences(_context, mOrderIdGuest, orderId);
	}

	public static void deleteToCheckInfo(Context _context) {
		// The value is blanked rather than removed, which matches the "" default that the readers
		// pass.
		SharedPreferencesUtil.setSharedPreferences(_context, mOrderIdGuest, "");
	}

	/**
	 * 快捷支付界面
	 * 
	 * @param _context
	 * @param _orderid
	 * @param _areaId
	 * @param _productId
	 * @param _extend
	 * @param _callback
	 * @param mordermodel
	 */
	private static void goPayActivity(final Activity _context, final String _orderid, final String _areaId,
			final String _productId, final String _extend, final PayCallback _callback, final OrderModel mordermodel) {
		
		// PayActivity.event is a single static slot, so a second payment started before the first
		// one reports back replaces this handler. Code -1 from the activity means cancel
		// (-10869609); otherwise a missing orderId is a failure and a present one is verified by
		// checkOrderStatus.
		PayActivity.event = new PayActivity.ExitPayActivityEvent() {

			@Override
			public void onEvent(final int code, final String orderId) {
				// The result map echoes the game's order inputs plus the userid stored at the time
				// the activity reports back, and it is passed with every outcome.
				String userid = getLoginInfo(_context).getUserid();
				final Map<String, String> retMap = new HashMap<String, String>();
				retMap.put("orderid", _orderid);
				retMap.put("areaid", _areaId);
				retMap.put("productid", _productId);
				retMap.put("extend", _extend);
				retMap.put("userid", userid);
				if (code == -1) {
					if (_callback != null) {
						_callback.callback(Integer.valueOf("-10869609"),
								ErrorCodeUtil.getMessageByErrorCode("-10869609","取消支付"), retMap);
					}
				} else {
					if (StringUtils.isNull(orderId)) {
						if (_callback != null) {
							_callback.callback(Integer.valueOf("-10869604"),
									ErrorCodeUtil.getMessageByErrorCode("-10869604","支付失败，请稍后再试"), retMap);
						}
					} else {
						checkOrderStatus(_context, orderId, Assembly.isPortrait, new CheckPayOrderStatusCallback() {

							@Override
							public void callback(int code, String message, Map<String, String> data) {
								if (_callback != null) {
									if (code == 0) {
										if (payTypeStatus == 2) {
											payTypeStatus = 0;
											_callback.callback(Integer.valueOf("-10869638"), "扫码支付成功。",retMap);
										}else{
											_callback.callback(Integer.valueOf("0"), "支付成功。", retMap);
										}
									} else {
										_callback.callback(
												Integer.valueOf("-10869604"),
												ErrorCodeUtil
														.getMessageByErrorCode(
																"-10869604",
																"支付失败，请稍后再试"),
												retMap);
									}
								}

							}
						});
					}
				}

			}
		};

		// The order model travels to PayActivity as an Intent extra, so OrderModel must be
		// Serializable or Parcelable for this call to compile.
		Intent intent = new Intent(_context, PayActivity.class);
		intent.putExtra("orderData", mordermodel);
		_context.startActivity(intent);
	}

	/**
	 * 支付宝下单url
	 * 
	 * @param desData
	 * @param dessign
	 * @return url
	 */
	private static final String getOrderUrl(String desData, String dessign) {
		// The URL holds the URL-encoded cipher, the current Config.TOKEN and the signature in its
		// query. Config.DOMAIN is read at call time, so setReleaseEnvironment affects later
		// orders.
		PushLog.println(Config.DOMAIN + "/v1/gchannel/third/pay/alisimple/order?cipher=" + EncoderUtil.encode(desData) + "&token=" + Config.TOKEN + "&sign=" + dessign);
		return Config.DOMAIN + "/v1/gchannel/third/pay/alisimple/order?cipher=" + EncoderUtil.encode(desData) + "&token=" + Config.TOKEN + "&sign=" + dessign;
	}

	private static final String getPayResultUrl(String orderid) {
		return Config.DOMAIN + "/v1/gchannel/pay/orderstatus?orderid=" + orderid;
	}

	// //////////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////
	/**
	 * 以下几个方法供游戏开发在界面自定义登录、注册、重置密码等
	 */

	/**
	 * <b>功能描述:</b> 联网手机号使用时的登录接口
	 * 
	 * @param _context
	 * @param _callback
	 * @param phoneStr
	 * @param password
	 */
	public static void my_login(final Context _context, final my_loginCallback _callback, String phoneStr,
			String password) {

		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		final my_loginCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _phoneStr = phoneStr;
		final String _password = password;

		// The handshake runs first so that Config.RANDOM_KEY and Config.TOKEN are set. A failed
		// handshake hands its own map straight to the caller. Login success and failure both
		// arrive as the raw map, and the data is not decrypted here.
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// Signed keys are in alphabetical order (deviceid, password, phone) with raw
					// values; the body uses a different order with encoded values.
					String sign = SignUtil.sign("deviceid=" + deviceid + "&password=" + _password + "&phone=" + _phoneStr);
					String postStr = "phone=" + EncoderUtil.encode(_phoneStr) + "&password=" + EncoderUtil.encode(_password) + "&deviceid=" + EncoderUtil.encode(deviceid);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLoginUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};

		my_handshake(_context, handCallback);
	}

	/***
	 * <b>功能描述:</b> 一键登录
	 * 
	 * @param _context
	 * @param _callback
	 * @param loopType
	 *            为"3"时按游客升级处理
	 */
	public static void my_oneStepLogin(final Context _context, final my_oneStepLoginCallback _callback, String loopType) {

		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		} else {

			// The callback, and later the sign and postStr, are stored in static fields so that
			// mHandler can resend the same request. Each new call overwrites all three.
			callback = _callback;
			final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
			// 默认注册游客
			final String _loopType = loopType;
			final String _guestType;
			// loopType "3" maps to guestType "1"; any other value, including null, maps to "0".
			// Example: "3" signs "deviceid=…&guestType=1&loopType=3".
			if ("3".equals(loopType)) { // 游客升级
				_guestType = "1";
			} else {
				_guestType = "0";
			}
			my_handshakeCallback handCallback = new my_handshakeCallback() {

				@Override
				public void callback(Map<?, ?> data) {

					if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
						sign = SignUtil.sign("deviceid=" + deviceid + "&guestType=" + _guestType + "&loopType=" + _loopType);
						postStr = "deviceid=" + EncoderUtil.encode(deviceid) + "&guestType=" + EncoderUtil.encode(_guestType) + "&loopType=" + EncoderUtil.encode(_loopType);

						try {
							postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
							postStr = "";
						}
						GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLoopsmsupUrl(), postStr, sign) {
							@Override
							protected void onSuccess(Map<?, ?> map) {
								callback.callback(map);
							}

							@Override
							protected void onFailure(Map<?, ?> map) {
								callback.callback(map);
							}
						});

					} else {
						callback.callback(data);

					}
				}
			};
			my_handshake(_context, handCallback);
		}
	}

	/**
	 * Encrypted body of the latest one-step login request, reused by mHandler; it stays null until
	 * a my_oneStepLogin handshake has succeeded.
	 */
	private static String postStr;

	/**
	 * Main-looper handler that reposts the latest one-step login request when a message arrives
	 * whose what equals the current needLoopsmsup (0 unless changed). It reads the static postStr,
	 * sign and callback, so it depends on a prior successful my_oneStepLogin. timeCount is only
	 * printed here.
	 */
	public static Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == needLoopsmsup) {
				System.out.println("handleMessage timecount=" + timeCount);
				GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLoopsmsupUrl(), postStr, sign) {
					@Override
					protected void onSuccess(Map<?, ?> map) {
						callback.callback(map);
					}

					@Override
					protected void onFailure(Map<?, ?> map) {
						callback.callback(map);
					}
				});
			}
		}

	};


	/**
	 * Signature of the latest one-step login body; it is set together with postStr and read by
	 * mHandler.
	 */
	private static String sign;
	/**
	 * Callback of the latest my_oneStepLogin call; replies to mHandler's repeated requests are
	 * delivered here as well.
	 */
	private static my_oneStepLoginCallback callback;

	/**
	 * <b>功能描述:</b> 三方登录
	 * 
	 * @param _context
	 *            上下文
	 * @param _callback
	 *            登录回调
	 * @param thirdTicket
	 * 				第三方ticket
	 * @param thirdType
	 * 				第三方类型
	 */
	public static void my_thirdlogin(final Context _context, final my_loginCallback _callback, String thirdTicket,
			String thirdType) {
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_loginCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _thirdticket = thirdTicket;
		final String _thirdType = thirdType;
		final String _packageName = _context.getPackageName();
		// The extra sign field is the MD5 hex of "packageName=" followed by this app's package
		// name; it is included in both the signed string and the body.
		final String _signature = Md5Util.md5Hex("packageName=" + _packageName);
		my_handshakeCallback handCallback = new my_handshakeCallback() {
			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					PushLog.debug(TAG, "sign ===  deviceid=" + deviceid + "&packagename=" + _packageName + "&sign="
							+ _signature + "&thirdticket=" + _thirdticket + "&thirdtype=" + _thirdType);
					// The signed string URL-encodes only the package name and keeps deviceid,
					// ticket and type raw. The body encodes every value, so the two differ for
					// values that need encoding.
					String sign = SignUtil.sign("deviceid=" + deviceid + "&packagename="
							+ EncoderUtil.encode(_packageName) + "&sign=" + _signature + "&thirdticket=" + _thirdticket
							+ "&thirdtype=" + _thirdType);
					String postStr = "deviceid=" + EncoderUtil.encode(deviceid) + "&packagename="
					        + EncoderUtil.encode(_packageName) + "&sign=" + _signature + "&thirdticket=" +
							EncoderUtil.encode(_thirdticket) + "&thirdtype=" + EncoderUtil.encode(_thirdType);
					PushLog.debug(TAG, "postStr === " + postStr);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getThirdLoginUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}
						
						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		my_handshake(_context, handCallback);
	}
	
	/**
	 * <b>功能描述:</b> 联网子账号登录接口
	 * 
	 * @param _context
	 *            上下文
	 * @param _callback
	 *            子账号登录回调
	 * @param userId
	 *            用户ID
	 * @param subAccount
	 *            子账号
	 */
	public static void my_subLogin(final Context _context, final my_subLoginCallback _callback, String userId,
			String subAccount) {
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_subLoginCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _userId = userId;
		final String _subId = subAccount;
		my_handshakeCallback handCallback = new my_handshakeCallback() {
			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// The signed string URL-encodes only subId; deviceid and userId are signed
					// raw.
					String sign = SignUtil.sign("deviceid=" + deviceid + "&subId=" + EncoderUtil.encode(_subId) + "&userId=" + _userId);
					String postStr = "userId=" + EncoderUtil.encode(_userId) + "&deviceid=" + EncoderUtil.encode(deviceid) + "&subId=" + EncoderUtil.encode(_subId);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getSubLoginUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		my_handshake(_context, handCallback);
	}

	/**
	 * 
	 * <b>功能描述:</b> 游客登录接口调用
	 */
	public static void my_guestLogin(final Context _context, final my_guestLoginCallback _callback) {

		// 参数判断
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_guestLoginCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);

		// The log id and device id identify the guest. The reply map goes to the caller untouched,
		// and nothing is saved here, unlike in my_guestLoginWithPay.
		final String logId = LogIDUtil.id(_context);
		PushLog.debug(TAG, "logid=======    " + logId);
		// 握手
		my_handshakeCallback handCallback = new my_handshakeCallback() {
			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					String sign = SignUtil.sign("deviceid=" + deviceid + "&logId=" + logId);
					String postStr = "logId=" + EncoderUtil.encode(logId) + "&deviceid=" + EncoderUtil.encode(deviceid);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getGuestLoginUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		// 握手调用
		my_handshake(_context, handCallback);
	}

	/**
	 * 
	 * <b>功能描述:</b> 游客登录接口调用,单机游戏
	 */
	public static void my_guestLoginWithPay(final Context _context, final my_guestLoginCallback _callback) {

		// Set before the argument check, so even a rejected call switches the process to offline
		// payment mode for good.
		isOlGame = false;
		// 参数判断
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");

		} else {
			final my_guestLoginCallback callback = _callback;
			final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
			final String logId = LogIDUtil.id(_context);
			PushLog.debug(TAG, "logid=======    " + logId);

			// 握手
			my_handshakeCallback handCallback = new my_handshakeCallback() {
				@Override
				public void callback(Map<?, ?> data) {
					if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {

						final String sign = SignUtil.sign("deviceid=" + deviceid + "&logId=" + logId);
						String postStr = "logId=" + EncoderUtil.encode(logId) + "&deviceid=" + EncoderUtil.encode(deviceid);
						try {
							postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
							postStr = "";
						}
						GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getGuestLoginUrl(), postStr, sign) {
							@Override
							protected void onSuccess(Map<?, ?> map) {

								// The decrypted reply must hold ticket and guestId as strings and
								// result as an Integer. The guest id is stored in the userid field
								// with guestid set to "" before saving. A missing field or a wrong
								// type throws, and the caller then gets callback(null).
								String dataStr = (String) map.get("data");
								try {
									dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);

									PushLog.debug(TAG, "dataStr=======    " + dataStr);
									JSONObject mjson = new JSONObject(dataStr);
									String ticket = (String) mjson.get("ticket");
									String guestId = (String) mjson.get("guestId");
									Integer result = (Integer) mjson.get("result");

									LoginInfoModel loginInfo = new LoginInfoModel();
									loginInfo.setUserid(guestId);
									loginInfo.setGuestid("");
									loginInfo.setResult(result.toString());
									loginInfo.setTicket(ticket);
									setLoginInfo(_context, loginInfo); // 填充数据
									callback.callback(map);

								} catch (Exception e) {
									e.printStackTrace();
									callback.callback(null);
								}
							}

							@Override
							protected void onFailure(Map<?, ?> map) {
								callback.callback(map);
							}
						});
					} else {
						callback.callback(data);
					}
				}

			};
			// 握手调用
			my_handshake(_context, handCallback);
		}
	}
	

	/**
	 * <b>功能描述:</b> 游客升级或忘记密码时填写手机号获取授权码
	 * 
	 * @param _context
	 *            上下文
	 * @param _callback
	 *            获取授权码回调
	 * @param _type
	 *            TYPE_GUEST_GETUPCODE 游客升级，TYPE_RESETPW_GETUPCODE 重置密码
	 * @param _phone
	 *            手机号
	 * 
	 */
	public static void my_guestgetUpcode(final Context _context, final my_guestGetUpcodeCallback _callback, final String _type,
										 String _phone) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_guestGetUpcodeCallback callback = _callback;
		final String phone = _phone;
		final String type = _type;
		PushLog.debug(TAG, "phone ==  " + _phone);
		// 握手，获取token
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					String sign;
					String postStr;
					// A reset-password request signs only phone and type; a guest upgrade adds
					// guestType=1 to both the signed string and the body. Example: type "1" with
					// phone p signs "guestType=1&phone=p&type=1".
					if (type.equals(TYPE_RESETPW_GETUPCODE)) {
						sign = SignUtil.sign("phone=" + phone + "&type=" + type);
						postStr = "type=" + EncoderUtil.encode(type) + "&phone=" + EncoderUtil.encode(phone);
					} else {
						sign = SignUtil.sign("guestType=1&phone=" + phone + "&type=" + type);
						postStr = "type=" + EncoderUtil.encode(type) + "&phone=" + EncoderUtil.encode(phone) + "&guestType=1";
					}
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getUpcodeUrl(), postStr, sign) {

						@Override
						protected void onSuccess(Map<?, ?> map) {

							// A code "0" reply is decrypted and must contain upcode, which is
							// returned as {upcode} with 0. Other codes are parsed as int and
							// passed on with the server's msg.
							if (map != null && map.get("code") != null) { // /code不为null

								if ("0".equals(map.get("code"))) { // Code为0

									String data = (String) map.get("data");
									try {
										data = DESUtil.des3decrypt(data, Config.RANDOM_KEY);

									} catch (Exception e) {
										e.printStackTrace();
										data = "";
									}
									try {

										Map<String, String> dataMap = new HashMap<String, String>();
										JSONObject json = new JSONObject(data);
										if (map != null && map.get("data") != null) {
											String upcode = json.getString("upcode");
											dataMap.put("upcode", upcode);
											callback.callback(0, "", dataMap);

										} else {
											callback.callback(-2, "网络超时，请稍候再试。", new HashMap<String,String>());
										}
									} catch (Exception e) {
										callback.callback(-2, "游客绑定G家账号失败。", new HashMap<String,String>());
										e.printStackTrace();
									}

								} else {
									if (callback != null) {
										callback.callback(Integer.parseInt(map.get("code").toString()), (map.get("msg").toString()),new HashMap<String, String>());
									}
								}
							} else {
								if (callback != null) {
									callback.callback(-2, "网络超时，请稍候再试。",new HashMap<String, String>());
								}
							}
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							if (callback != null) {
								if (map != null && map.get("message") != null) {
									callback.callback(-1, (map.get("message").toString()),new HashMap<String, String>());
								} else {
									callback.callback(-1, ("获取授权码失败"),new HashMap<String, String>());
								}
							}

						}

					});
				} else {
					callback.callback(-1, ("获取授权码失败"),new HashMap<String, String>());
				}
			}
		};
		// 握手调用
		my_handshake(_context, handCallback);
	}

	/**
	 * 游客绑定G家账号
	 */
	public static void my_guestUpgrade(final Context _context, final my_guestUpgradeCallback _callback,final String userId,
			final String subId,final String subName) {

		// 参数判断
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		final my_guestUpgradeCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _userId = userId;
		final String _subId = subId;
		final String _subName = subName;
		// retMap starts with an empty subAccounts entry and goes back to the caller on every
		// outcome; it is filled only on success.
		final Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("subAccounts", "");

		// 握手，获取token
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// The three user-supplied values are URL-encoded inside the signed string, but
					// deviceid is not.
					String sign = SignUtil.sign("deviceid=" + deviceid + "&subId=" + EncoderUtil.encode(_subId) + "&subName=" + EncoderUtil.encode(_subName)
							+ "&userId=" + EncoderUtil.encode(_userId));

					String postStr = "userId=" + EncoderUtil.encode(_userId) + "&deviceid=" + EncoderUtil.encode(deviceid) + "&subId=" + EncoderUtil.encode(_subId)
							+ "&subName=" + EncoderUtil.encode(_subName);

					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}

					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getGuestUpgradeUrl(), postStr, sign) {

						@Override
						protected void onSuccess(Map<?, ?> map) {

							if (map != null && map.get("code") != null) { // /code不为null
								if ("0".equals(map.get("code"))) { // Code为0
									String ret = (String) map.get("data");
									try {
										ret = DESUtil.des3decrypt(ret, Config.RANDOM_KEY);
									} catch (Exception e) {
										e.printStackTrace();
										ret = "";
									}
									try {
										JSONObject json = new JSONObject(ret);
										if (map != null && map.get("code") != null) {
											if  ("0".equals(map.get("code"))) {
												// On success, the subAccs array is serialized back
												// to a JSON string under subAccounts.
												String subAccs = json.getJSONArray("subAccs").toString();
												retMap.put("subAccounts", subAccs);
												if(callback!=null)
													 callback.callback(0, "", retMap);
											}else {
												if(callback!=null){
													callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
												}

											}
										} else {
											if(callback!=null){
												callback.callback(Integer.valueOf("-10869601"),
														ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), retMap);
										   }
										}
									} catch (Exception e) {
										if(callback!=null)
										callback.callback(-2, "获取G家子账号列表失败。", retMap);
										e.printStackTrace();
									}
								} else {
									if(callback!=null){
									callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
								   }
								}
							} else {
								if(callback!=null){
								callback.callback(Integer.valueOf("-10869601"),
										ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), retMap);
							   }
							}
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							if (callback != null) {
								// This failure path reads msg, whereas several other requests read
								// message, so the wording the caller sees depends on which key the
								// map carries.
								if (map != null && map.get("msg") != null) {
									callback.callback(-1, map.get("msg").toString(), retMap);
								} else {
									callback.callback(-1, "获取G家子账号列表失败", retMap);
								}

							}

						}

					});
				} else {
					callback.callback(-2, "获取G家子账号列表失败", retMap);
				}
			}
		};
		// 握手调用
		my_handshake(_context, handCallback);
	}
	
	/**
	 * <b>功能描述</b>游客验证授权码是否正确
	 * @param _context
	 * @param _callback
	 * @param code -- 从获取授权码调用返回的授权码。
	 * @param guestId -- 游客ID
	 * @param logId -- SDK调用
	 * @param phone -- 绑定时的手机号
	 */
	public static void verifySmsUpgrade(final Context _context, final my_guestUpgradeCallback _callback,final String  code
			, final String guestId, final String logId,final String phone) {
		
		//判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_guestUpgradeCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _code = code;
		final String _guestId = guestId;
		final String _logId = logId;
		final String _phone = phone;
		final HashMap<String, String> dataMap = new HashMap<String, String>();
		// 握手，获取token
		my_handshakeCallback handCallback = new my_handshakeCallback() {
			
			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// The key here is deviceId with a capital I, unlike the deviceid of the other
					// requests; the signed keys are in alphabetical order and include the literal
					// guestType=1.
					String  sign = SignUtil.sign("code=" + _code + "&deviceId=" + deviceid + "&guestId=" + _guestId + "&guestType=1" + "&logId=" + _logId + "&phone=" + _phone);
					String  postStr = "phone=" + EncoderUtil.encode(_phone) + "&code=" + EncoderUtil.encode(_code) + "&guestId=" + EncoderUtil.encode(_guestId) + "&guestType=1" +
							"&logId=" + EncoderUtil.encode(_logId) + "&deviceId=" + EncoderUtil.encode(deviceid);
					
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getGuestSmsUpgradeUrl(),postStr,sign) {
						
						@Override
						protected void onSuccess(Map<?, ?> map) {
							if (map != null && map.get("code") != null) {
								
								if ("0".equals(map.get("code"))) {
									
									String data = (String) map.get("data");
									try {
									   data = DESUtil.des3decrypt(data, Config.RANDOM_KEY);

									} catch (Exception e) {
										e.printStackTrace();
										data ="";
									}
									try {
										JSONObject json = new JSONObject(data);
										if (map != null && map.get("code") != null) {
											if ("0".equals(map.get("code"))) {
												// All seven fields must be present in the decrypted
												// reply; a missing one throws into the catch, which
												// reports -2 "游客绑定G家账号失败。".
												String userid = json.getString("userid");
												String ticket = json.getString("ticket");
												String autokey = json.getString("autokey");
												String activation = json.getString("activation");
												String registered = json.getString("registered");
												String smsGuid = json.getString("smsGuid");
												String tip = json.getString("tip");
												dataMap.put("userid",userid);
												dataMap.put("ticket",ticket);
												dataMap.put("autokey",autokey);
												dataMap.put("activation", activation);
												dataMap.put("registered",registered);
												dataMap.put("smsGuid", smsGuid);
												dataMap.put("tip",tip);
												callback.callback(0, "", dataMap);
											}else if ("76".equals(map.get("code"))) {
												callback.callback(76, "", dataMap);
											}else if ("77".equals(map.get("code"))) {
												callback.callback(77, "游戏方升级失败。", new HashMap<String, String>());
											}
										}else {
											callback.callback(-2, "网络超时，请稍候再试。",new HashMap<String, String>());
										}
									} catch (Exception e) {
										callback.callback(-2, "游客绑定G家账号失败。",new HashMap<String, String>());
										e.printStackTrace();
										
									}
								}else {
									if(callback!=null){
										callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),new HashMap<String,String>());
								 
								   }
								}
							}else {
								if(callback!=null)
									callback.callback(-2, "网络超时，请稍候再试。",new HashMap<String, String>());
							}
						}
						
						@Override
						protected void onFailure(Map<?, ?> map) {
							if (callback != null) {
								if (map != null && map.get("message") != null) {
									callback.callback(-1, map.get("message").toString(), new HashMap<String, String>());
								} else {
									callback.callback(-1, "游客绑定G家账号失败", new HashMap<String, String>());
								}
							}
							
						}
					});
				} else {
					callback.callback(-1, "游客绑定G家账号失败", new HashMap<String, String>());
				}
				
			}
		};
		// 握手调用
		my_handshake(_context, handCallback);
	}
	
	/**
	 * <b>功能描述:</b> 查询子账号列表，返回JSON数组String
	 * 
	 */
	public static void my_querySubAccount(final Context _context, final my_querySubAccountCallback _callback,
										  final String userId) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_querySubAccountCallback callback = _callback;
		final String _deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _userId = userId;
		final Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("subAccounts", "");

		// 握手，获取token
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// Same request and reply shape as my_guestUpgrade but with only deviceid and
					// userId; success returns the subAccs array as a string.
					String sign = SignUtil.sign("deviceid=" + _deviceid + "&userId=" + _userId);
					String postStr = "deviceid=" + EncoderUtil.encode(_deviceid) + "&userId=" + EncoderUtil.encode(_userId);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getQuerySubAccountUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							if (map != null && map.get("code") != null) { // /code不为null
								if ("0".equals(map.get("code"))) { // Code为0

									String ret = (String) map.get("data");
									try {
										ret = DESUtil.des3decrypt(ret, Config.RANDOM_KEY);
									} catch (Exception e) {
										e.printStackTrace();
										ret = "";
									}
									try {
										JSONObject json = new JSONObject(ret);
										if (map != null && map.get("code") != null) {
											if  ("0".equals(map.get("code"))) {
												String subAccs = json.getJSONArray("subAccs").toString();
												retMap.put("subAccounts", subAccs);
												if(callback!=null)
													callback.callback(0, "", retMap);
											}else {
												if(callback!=null)
													callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
											}
										} else {
											if(callback!=null)
												callback.callback(Integer.valueOf("-10869601"),
														ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), retMap);
										}
									} catch (Exception e) {

										if(callback!=null)
											callback.callback(-2, "获取G家子账号列表失败。", retMap);
										e.printStackTrace();
									}
								} else {
									if(callback!=null)
										callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
								}
							} else {
								// A reply without code is reported as -10869601 here, while
								// my_addSubAccount reports -2 in the same case.
								if(callback!=null)
									callback.callback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), retMap);
							}
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							if (callback != null) {
								if (map != null && map.get("msg") != null) {
									callback.callback(-1, map.get("msg").toString(), retMap);
								} else {
									callback.callback(-1, "获取G家子账号列表失败", retMap);
								}

							}
						}
					});
				} else {
					callback.callback(-2, "获取G家子账号列表失败", retMap);
				}
			}
		};
		// 握手调用
		my_handshake(_context, handCallback);
	}

	/**
	 * <b>功能描述:</b> 添加子账号，返回最新的子账号列表
	 * 
	 */
	public static void my_addSubAccount(final Context _context, final my_addSubAccountCallback _callback,
			final String userId, final String subName) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_addSubAccountCallback callback = _callback;
		final String _deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _userId = userId;
		final String _subName = subName;
		final Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("subAccounts", "");

		// 握手，获取token
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// subName is signed raw but URL-encoded in the body; success returns the
					// updated subAccs array as a string.
					String sign = SignUtil.sign("deviceid=" + _deviceid + "&subName=" + _subName + "&userId=" + _userId);
					String postStr = "deviceid=" + EncoderUtil.encode(_deviceid) + "&subName=" + EncoderUtil.encode(_subName) + "&userId=" + EncoderUtil.encode(_userId);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getAddSubAccountUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							if (map != null && map.get("code") != null) { // /code不为null
								if ("0".equals(map.get("code"))) { // Code为0

									String ret = (String) map.get("data");
									try {
										ret = DESUtil.des3decrypt(ret, Config.RANDOM_KEY);
									} catch (Exception e) {
										e.printStackTrace();
										ret = "";
									}
									try {
										JSONObject json = new JSONObject(ret);
										if (map != null && map.get("code") != null) {
											if  ("0".equals(map.get("code"))) {
												String subAccs = json.getJSONArray("subAccs").toString();
												retMap.put("subAccounts", subAccs);
												if(callback!=null)
													callback.callback(0, "", retMap);
											}else {
												if(callback!=null)
													callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
											}
										} else {
											if(callback!=null)
												callback.callback(Integer.valueOf("-10869601"),
														ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), retMap);
										}
									} catch (Exception e) {
										if(callback!=null)
											callback.callback(-2, "添加G家子账号失败。", retMap);
										e.printStackTrace();
									}
								} else {
									if(callback!=null)
										callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
								}
							} else {
								if(callback!=null)
									callback.callback(-2, "网络超时，请稍候再试。", retMap);
							}
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							if (callback != null) {
								if (map != null && map.get("msg") != null) {
									callback.callback(-1, map.get("msg").toString(), retMap);
								} else {
									callback.callback(-1, "添加G家子账号失败", retMap);
								}
							}
						}
					});
				} else {
					callback.callback(-2, "添加G家子账号失败", retMap);
				}
			}
		};
		// 握手调用
		my_handshake(_context, handCallback);
	}

	/**
	 * <b>功能描述:</b> 联网游戏激活
	 * 
	 * @param _act
	 * @param _callback
	 */
	public static void my_activate(Context _act, my_activateCallback _callback) {

		// 判断参数
		if (_act == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		// The application context is what the async success callbacks use to save the fingerprint.
		final Context ctx = _act.getApplicationContext();
		final my_activateCallback callback = _callback;
		// Activation is skipped when the fingerprint built below equals the one saved after the
		// last successful upload. A change in the device id, the Android id or any of the four
		// info fields causes another upload.
		final String savedDeviceInfo = SharedPreferencesUtil.getSharedPreferencesValue(_act, "KEY_ACTIVATOR_DEVICE_INFO", "");
		String deviceid = "" + IMEIUtil.getDeviceIdAndroidId(_act);
		String androidId = IMEIUtil.getAndroidId(_act);

		String deviceInfo = "deviceidAndroidid=" + deviceid;
		deviceInfo += "&androidId=" + androidId;

		String data = PhoneInfoUtil.getInfoJson(_act);

		// If the info string is not JSON, the exception is ignored and the fingerprint holds only
		// the two ids.
		try {
			JSONObject mperson = new JSONObject(data);
			deviceInfo += "&model=" + mperson.optString("model", "");
			deviceInfo += "&systemVersion=" + mperson.optString("systemVersion", "");
			deviceInfo += "&deviceId=" + mperson.optString("deviceId", "");
			deviceInfo += "&mac=" + mperson.optString("mac", "");
		} catch (Exception e1) {
		}
		PushLog.println(deviceInfo);

		// The upload is neither signed nor encrypted and runs without a handshake; the full info
		// JSON travels URL-encoded as data.
		if (!deviceInfo.equals(savedDeviceInfo)) {
			PushLog.println("activate device, upload deviceinfo");
			String postStr = "data=" + EncoderUtil.encode(data) + "&deviceid=" + EncoderUtil.encode(deviceid) 
					+ "&type=" + "android" + "&androidId=" + EncoderUtil.encode(androidId);
			final String storeDeviceInfo = deviceInfo;
			
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getActiveUrl(), postStr, "") {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					SharedPreferencesUtil.setSharedPreferences(ctx, "KEY_ACTIVATOR_DEVICE_INFO", storeDeviceInfo);
					if (callback != null) {
						callback.callback(map);
					}
				}

				// The request is retried once. If the second attempt fails, that map goes to the
				// callback and nothing is saved, so the next my_activate tries again.
				@Override
				protected void onFailure(Map<?, ?> map) {
					PushLog.println("activate device, upload deviceinfo again");
					
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getActiveUrl(), postStr, "") {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							SharedPreferencesUtil.setSharedPreferences(ctx, "KEY_ACTIVATOR_DEVICE_INFO", storeDeviceInfo);
							if (callback != null) {
								callback.callback(map);
							}
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							if (callback != null) {
								callback.callback(map);
							}
						}
					});
				}
			});

		} else {
			// 模拟返回一个注册成功的json对象
			Map<String, String> mapdata = new HashMap<String, String>();
			// An unchanged device gets a synthetic success map (code "0", result 1) without any
			// network call.
			mapdata.put("code", "0");
			mapdata.put("message", "");
			mapdata.put("data", "{\"result\" : 1,\"message\" : \"已激活\"}");
			if (_callback != null) {
				_callback.callback(mapdata);
			}

		}

	}

	/**
	 * <b>功能描述:</b> 注册
	 * 
	 * @param _context
	 *            上下文
	 * @param _callback
	 *            注册回调
	 * @param phoneStr
	 *            手机号
	 * @param code
	 *            授权码
	 * @param password
	 *            设置密码
	 */
	public static void my_register(final Context _context, final my_registerCallback _callback, String phoneStr,
			String code, String password) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_registerCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _code = code;
		final String _password = password;
		final String _phoneStr = phoneStr;
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// safe_switch=1 is fixed and appears in both the signed string and the body;
					// the signed keys are in alphabetical order.
					String sign = SignUtil.sign("code=" + _code + "&deviceid=" + deviceid + "&password=" + _password
							+ "&phone=" + _phoneStr + "&safe_switch=1");
					String postStr = "phone=" + EncoderUtil.encode(_phoneStr) + "&code=" + EncoderUtil.encode(_code) + "&password="
							+ EncoderUtil.encode(_password) + "&deviceid=" + EncoderUtil.encode(deviceid) + "&safe_switch=1";
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getRegisterUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		my_handshake(_context, handCallback);
	}

	/**
	 * 使用本地保存的autokey自动登录，成功时返回userid和ticket
	 * 
	 * @param context
	 *            上下文
	 * @param callback
	 *            自动登录回调
	 */
	public static void my_autoLogin(Context context, final LoginCallback callback) {
		LoginInfoModel info = getLoginInfo(context);
		// Fails at once with -1 when there is no stored model or the autokey is empty, and makes
		// no network call.
		if (info == null || TextUtils.isEmpty(info.getAutokey())) {
			callback.callback(-1, "请先登录", new HashMap<String, String>());
		} else {
			// doAutoLogin resets the key, logs in again and saves the new model. context inside
			// the callback is this method's parameter, which hides the static Activity field with
			// the same name.
			doAutoLogin(context,info.getUserid(),info.getAutokey(), new Callback() {
				
				@Override
				public void callback(int code, String message) {
					// On code 0 the userid and ticket are read back from SharedPreferences after
					// doAutoLogin saved them; on any other code the map is empty.
					LoginInfoModel info = getLoginInfo(context);
					HashMap<String,String> data = new HashMap<String, String>();
					if (code == 0) {
						data.put("userid", info.getUserid());
						data.put("ticket", info.getTicket());
					}
					callback.callback(code, message, data);
				}
			});
			
		}
		
	}
	
	public static void my_autoLogin(Context _context, final my_autoLoginCallback _callback, String user_id, String autokey) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_autoLoginCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String _autokey = autokey;

		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// The request carries only the autokey and the device id, and the sign covers
					// both raw in alphabetical order.
					String sign = SignUtil.sign("autokey=" + _autokey + "&deviceid=" + deviceid);
					String postStr = "autokey=" + EncoderUtil.encode(_autokey) + "&deviceid=" + EncoderUtil.encode(deviceid);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					PushLog.info("my_autoLogin", "postStr " + postStr);
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getAutoLoginUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							System.out.println("自动登陆成功>>>>>>>>>");
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							System.out.println("自动登陆失败>>>>>>>>>");
							callback.callback(map);
						}
					});
				} else {
					System.out.println("自动登陆握手失败>>>>>>>>>");
					callback.callback(data);

				}
			}
		};
		my_handshake(_context, handCallback);
	}

	/**
	 * <b>功能描述:</b> 手机号判断是否注册
	 * 
	 * @param _context
	 * @param _callback
	 * @param phoneStr
	 */
	public static void my_isRegister(Context _context, final my_isRegisterCallback _callback, String phoneStr) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_isRegisterCallback callback = _callback;

		String sign = "";

		// No handshake, signature or encryption: the phone number is posted URL-encoded in plain
		// form.
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getIsRegisterUrl(), "phone=" + EncoderUtil.encode(phoneStr), sign) {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				callback.callback(map);
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				callback.callback(map);
			}
		});
	}

	/**
	 * <b>功能描述:</b> 申请短信验证码
	 * 
	 * @param _context
	 * @param _callback
	 * @param phoneStr
	 * @param type
	 */
	public static void my_requestSmsCode(Context _context, final my_requestSmsCodeCallback _callback, String phoneStr, String type) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_requestSmsCodeCallback callback = _callback;
		final String _type = type;
		final String _phoneStr = phoneStr;

		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// Both values are signed raw and sent URL-encoded and encrypted; the caller
					// receives the raw reply map.
					String sign = SignUtil.sign("phone=" + _phoneStr + "&type=" + _type);
					String postStr = "phone=" + EncoderUtil.encode(_phoneStr) + "&type=" + EncoderUtil.encode(_type);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getRequestSmsCodeUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		my_handshake(_context, handCallback);
	}

	/**
	 * <b>功能描述:</b> 手机注册时获取授权码
	 * 
	 * @param _context
	 *            上下文
	 * @param _callback
	 *            获取授权码回调
	 * @param phoneStr
	 *            手机号
	 */
	public static void my_requestRegisterSmsCode(final Context _context, final my_requestSmsCodeCallback _callback, String phoneStr) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_requestSmsCodeCallback callback = _callback;
		final String _phoneStr = phoneStr;
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// Only the phone number is signed and sent.
					String sign = SignUtil.sign("phone=" + _phoneStr);
					String postStr = "phone=" + EncoderUtil.encode(_phoneStr);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getRequestRegisterSmsCodeUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		my_handshake(_context, handCallback);
	}

	/**
	 * 
	 * <b>功能描述:</b> 重置密码，联网
	 * 
	 * @param _context
	 * @param _callback
	 * @param phoneStr
	 * @param password
	 * @param code
	 */
	public static void my_resetPassword(Context _context, final my_resetPasswordCallback _callback, String phoneStr,
			String password, String code) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_resetPasswordCallback callback = _callback;
		final String _code = code;
		final String _password = password;
		final String _phoneStr = phoneStr;
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {

					// Unlike my_register, no device id is sent; safe_switch=1 is still included.
					String sign = SignUtil.sign("code=" + _code + "&password=" + _password + "&phone=" + _phoneStr + "&safe_switch=1");
					String postStr = "phone=" + EncoderUtil.encode(_phoneStr) + "&code=" + EncoderUtil.encode(_code) + "&password="
							+ EncoderUtil.encode(_password) + "&safe_switch=1";
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getResetPasswordUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		my_handshake(_context, handCallback);
	}

	/**
	 * <b>功能描述:</b> 实名认证
	 * 
	 * @param _context
	 * @param _callback
	 */
	public static void my_fillRealInfo(Context _context, final my_fillRealInfoCallback _callback, String name,
			String idcard) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_fillRealInfoCallback callback = _callback;
		final String _name = name;
		final String _idcard = idcard;
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					String raw = "idcard=" + _idcard + "&name=" + _name;
					String sign = SignUtil.sign(raw);
					String postStr = "idcard=" + EncoderUtil.encode(_idcard) + "&name=" + EncoderUtil.encode(_name);
					// The signature is logged through android.util.Log, which the flags set by
					// setLogEnabled do not gate in this code.
					Log.d(TAG, "my_fillRealInfo sign=" + sign);
					try {
						postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						postStr = "";
					}
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getFillRealInfoUrl(), postStr, sign) {
						@Override
						protected void onSuccess(Map<?, ?> map) {
							callback.callback(map);
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							callback.callback(map);
						}
					});
				} else {
					callback.callback(data);
				}
			}
		};
		my_handshake(_context, handCallback);
	}

	/**
	 * <b>功能描述:</b> 校验激活码
	 * 
	 * @param _context
	 * @param _callback
	 * @param phoneStr
	 * @param code
	 */
	public static void my_activateCode(Context _context, final my_activateCodeCallback _callback, String phoneStr,
			String code) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_activateCodeCallback callback = _callback;
		final String sign = "";
		// No handshake, signature or encryption. Success is reported as 1 and failure as -1, each
		// with the raw map.
		final String postStr = "phone=" + EncoderUtil.encode(phoneStr) + "&activation=" + EncoderUtil.encode(code);
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getActivateCheckUrl(), postStr, sign) {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				callback.callback(1, map);
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				callback.callback(-1, map);
			}
		});
	}

	/**
	 * 校验激活码
	 * 
	 * @param _context
	 * @param _callback
	 * @param phoneStr
	 *            提供手机号
	 * @param midStr
	 *            激活mid
	 * @param code
	 * @param mhandler
	 */
	public static void my_activateCode(final Context _context, final my_activateCodeCallback _callback,
			String phoneStr, String midStr, String code, final Handler mhandler ) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_activateCodeCallback callback = _callback;
		final String sign = "";
		// This overload sends mid with the activation code. Success calls back and sends empty
		// message 0 to the handler; failure shows a toast, sends message 1 and does not call the
		// callback.
		final String postStr = "mid=" + EncoderUtil.encode(midStr) + "&activation=" + EncoderUtil.encode(code);
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getActivateCheckUrl(), postStr, sign) {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				callback.callback(1, map);
				mhandler.sendEmptyMessage(0);// 移除加载提示
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				if (map != null && map.get("message") != null) {
					ToastUtil.showMessage(_context, map.get("message").toString());
				} else {
					ToastUtil.showMessage(_context, "网络超时，请稍候再试");
				}
				mhandler.sendEmptyMessage(1);// 移除加载提示
			}
		});
	}

	/**
	 * 显示激活码UI
	 * 
	 * @param _act
	 *            安卓上下文
	 * @param _callback
	 *            回调
	 * @param _isFullscreen
	 *            是否全屏
	 * @param _isPortrait
	 *            是否竖屏
	 */
	public static void my_activateView(final Activity _act, final my_activateCodeCallback _callback,
			final boolean _isFullscreen, final boolean _isPortrait) {

		// There is no init check here. The display flags are stored globally, then the stored
		// userid decides between showing the dialog and showing a toast, both posted to the UI
		// thread.
		Assembly.isFullscreen = _isFullscreen;
		Assembly.isPortrait = _isPortrait;

		if (Assembly.isFullscreen) {
			// 全屏设置为横屏
			Assembly.isPortrait = true;
		}
		LoginInfoModel mLoginInfoModel = getLoginInfo(_act);
		final String userid = mLoginInfoModel.getUserid();
		final String phone = mLoginInfoModel.getPhone();
		if (!StringUtils.isNull(userid)) {
			_act.runOnUiThread(new Runnable() {
				public void run() {
					// hasShowDialog is a static flag on ActivateDialog and is reset before each
					// show.
					ActivateDialog activeDialog = new ActivateDialog(_act, ResourceUtil.getStyleId(_act, "gl_dialog_login"), _callback, phone, userid);
					ActivateDialog.hasShowDialog = false;
					activeDialog.show();
				}
			});

		} else {
			_act.runOnUiThread(new Runnable() {
				public void run() {
					ToastUtil.showMessage(_act, "请先登录");
				}
			});
		}
	}

	/**
	 * 获取国际代码列表
	 */
	public static void my_getCountryCodes(Context _context, final my_getCountryCodesCallback _callback) {

		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		// An empty POST with no handshake or encryption; the raw map goes to the callback on both
		// outcomes.
		final my_getCountryCodesCallback callback = _callback;
		// 获取列表
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getCountryCodesUrl(), "", "") {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				callback.callback(map);
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				callback.callback(map);
			}
		});
	}

	/**
	 * 获取盛大联登状态
	 */
	public static void my_getSndaStatus(Context _context, final my_getSndaStatusCallback _callback) {

		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final my_getSndaStatusCallback callback = _callback;
		// 获取状态
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getSndaStatusUrl(), "", "") {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				callback.callback(map);
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				callback.callback(map);
			}
		});
	}

	/**
	 * 获取互娱平台票据
	 */
	public static void my_getTicket(Context _context, String _gameId, String _areaId, final GetTicketCallback _callback) {

		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		final GetTicketCallback callback = _callback;
		final String deviceid = IMEIUtil.getDeviceIdAndroidId(_context);
		final String gameId = _gameId;
		final String areaId = _areaId;
		final String simid = IMEIUtil.getSimId(_context);
		// seq is the current time in milliseconds and is signed and sent without encoding, so the
		// signed string changes with every request.
		final String seq = "" + System.currentTimeMillis();
		final Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("ticket", "");

		// 握手，获取token
		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					// Config.TOKEN is read inside the handshake callback, after my_handshake may
					// have refreshed it, and appears in the signed string, the cipher and the URL.
					String sign = SignUtil.sign("appid=" + gameId + "&areaid=" + areaId + "&deviceid=" + deviceid + "&seq=" + seq + "&simid=" + simid + "&token=" + Config.TOKEN);
					String desData = "appid=" + EncoderUtil.encode(gameId) + "&areaid=" + EncoderUtil.encode(areaId) + "&deviceid=" + EncoderUtil.encode(deviceid) + "&seq=" + seq + "&simid=" + EncoderUtil.encode(simid)
							+ "&token=" + Config.TOKEN;
					try {
						desData = DESUtil.des3encrypt(desData, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						desData = "";
					}
					// This is a GLRequest built with the whole request in the URL: the encoded
					// cipher, the token and the sign are all in the query string.
					GLRequestExecutor.doAsync(new GLRequest(RequestConstant.getTicketUrl() + "?cipher=" + EncoderUtil.encode(desData) + "&token=" + Config.TOKEN + "&sign=" + sign) {
						protected void onSuccess(Map<?, ?> map) {
							if (map != null && map.get("code") != null) { // /code不为null
								if ("0".equals(map.get("code"))) { // Code为0

									String ret = (String) map.get("data");
									try {
										ret = DESUtil.des3decrypt(ret, Config.RANDOM_KEY);
									} catch (Exception e) {
										e.printStackTrace();
										ret = "";
									}
									try {
										JSONObject json = new JSONObject(ret);
										if (map != null && map.get("code") != null) {
											if  ("0".equals(map.get("code"))) {
												// The ticket is nested: the decrypted JSON has a
												// data value, which is parsed again as JSON to read
												// ticket.
												String retdata = json.get("data").toString();
												String ticket = new JSONObject(retdata).get("ticket").toString();
												retMap.put("ticket", ticket);
												if(callback!=null)
													callback.callback(0, "", retMap);
											}else {
												if(callback!=null)
													callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
											}

										} else {
											if(callback!=null)
												callback.callback(Integer.valueOf("-10869601"),
														ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), retMap);
										}
									} catch (Exception e) {
										if(callback!=null)
											callback.callback(-2, "获取票据失败。", retMap);
										e.printStackTrace();
									}
								} else {
									if(callback!=null)
										callback.callback(Integer.parseInt(map.get("code").toString()),(map.get("msg").toString()),retMap);
								}
							} else {
								if(callback!=null)
									callback.callback(Integer.valueOf("-10869601"),
										ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), retMap);
						    }
						}

						protected void onFailure(Map<?, ?> map) {

							if (callback != null) {
								if (map != null && map.get("msg") != null) {
									callback.callback(-1, map.get("msg").toString(), retMap);
								} else {
									callback.callback(-1, "获取票据失败", retMap);
								}
							}
						}
					});
				} else {
					callback.callback(-2, "获取票据失败", retMap);
				}
			}
		};
		// 握手调用
		my_handshake(_context, handCallback);

	}

	// ////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * <b>功能描述:</b> 握手，获取token
	 * 
	 * @param _callback
	 *            握手回调
	 */
	public static void my_handshake(final Context _context, final my_handshakeCallback _callback) {

		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		// 定义使用
		final my_handshakeCallback callback = _callback;
		final Context context = _context;

		// 已有缓存的key和Token时直接返回
		if (StringUtils.isNull(Config.RANDOM_KEY) || StringUtils.isNull(Config.TOKEN)) {
			// If the key or the token is missing, the key is regenerated and the token and isLogin
			// are cleared before the two-step exchange. When both are present, a synthetic success
			// map is returned without any request.
			resetSecureKey();
			// 构建请求数据
			final Map<String, String> failureMap = new HashMap<String, String>();
			failureMap.put("code", "1");
			failureMap.put("message", "");
			failureMap.put("data", "");

			// Step one fetches the server's public key. Step two RSA-encrypts "randkey=<new
			// Config.RANDOM_KEY>&deviceid=…" with it and posts the result. The reply's data is
			// DES3-decrypted with that same random key, and its token becomes Config.TOKEN.
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getPublickeyUrl(), "", "") {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					if (map != null && map.get("code") != null && "0".equals(map.get("code"))) {
						String key = JsonUtils.getValue((String) map.get("data"), "key");
						String deviceidStr = getDeviceId(context);
						String handShakePostStr = "randkey=" + EncoderUtil.encode(Config.RANDOM_KEY);
						String rsaStr = SecurityHelper.encryptRsaBase64(key, handShakePostStr + "&deviceid=" + EncoderUtil.encode(deviceidStr));
						PushLog.info("RSA", "keykey " + key);
						PushLog.info("RSA", "deviceid " + deviceidStr);

						GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getHandShakeUrl(), rsaStr, "") {
							@Override
							protected void onSuccess(Map<?, ?> map) {
								if (map != null && map.get("code") != null && "0".equals(map.get("code"))) {
									String dataStr = (String) map.get("data");
									try {
										Config.TOKEN = JsonUtils.getValue(DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY), "token");

										// 返回一个成功的Dto
										Map<String, String> mapdata = new HashMap<String, String>();
										mapdata.put("code", "0");
										mapdata.put("message", "");
										mapdata.put("data", "{\"token\" : " + Config.TOKEN + "}");
										// Callers in this class test only the code "0" of this
										// map, not its data.
										callback.callback(mapdata);
									} catch (Exception e) {
										e.printStackTrace();
										// A decryption failure reports the prepared code "1" map.
										// The new key stays and the token stays empty, so the next
										// handshake starts over.
										callback.callback(failureMap);
									}
								} else {
									// The other failure paths reset the key again before passing
									// on the server's map or the prepared failure map.
									resetSecureKey();
									callback.callback(failureMap);
								}
							}

							@Override
							protected void onFailure(Map<?, ?> map) {
								resetSecureKey();
								callback.callback(map);
							}
						});
					} else {
						resetSecureKey();
						callback.callback(map);
					}
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					resetSecureKey();
					callback.callback(map);
				}
			});

		} else {
			// 模拟返回一个成功的Dto
			Map<String, String> mapdata = new HashMap<String, String>();
			mapdata.put("code", "0");
			mapdata.put("message", "");
			mapdata.put("data", "{\"token\" : " + Config.TOKEN + "}");
			callback.callback(mapdata);
		}
	}

	/**
	 * <b>功能描述:</b> 验证token是否失效
	 * 
	 * @param _callback
	 *            验证token回调
	 */
	public static void my_checkToken(Context _context, final my_checkTokenCallback _callback) {
		// 判断参数
		if (_context == null || _callback == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		final my_checkTokenCallback callback = _callback;
		// With no token there is nothing to check. callback(null) makes checkTokenWithAutoLogin go
		// straight to auto-login.
		if (StringUtils.isNull(Config.TOKEN)) {
			callback.callback(null);

		} else {
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getCheckTokenUrl(), "", "") {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					callback.callback(map);
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					callback.callback(map);
				}
			});
		}
	}

	// ///////////////////////////////////////////////////////////////////////

	/**
	 * <b>功能描述:</b> 设置发布环境
	 * 
	 * @param isReleaseEnv
	 *            true发布环境，false测试环境
	 */
	public static void setReleaseEnvironment(boolean isReleaseEnv) {
		PushLog.println("GamePlus.setReleaseEnvironment() " + isReleaseEnv);

		// 设置发布环境（true）和测试环境（false）
		if (isReleaseEnv) {
			// The API domain and the web domain switch together; getOrderUrl reads Config.DOMAIN
			// when it is called, so later orders use the new domain.
			Config.DOMAIN = "http://prod.platform.example";
			Config.WEB_DOMAIN = "http://prod.platform.example";
		} else {
			Config.DOMAIN = "http://test.platform.example";
			Config.WEB_DOMAIN = "http://test.platform.example";
		}
	}

	/**
	 * <b>功能描述:</b>本方法为设置渠道号，默认不需要调用，只有渠道要求的时候才会调用
	 * 
	 * @param marketCode
	 *            渠道号
	 */
	public static void setMarketCode(String marketCode) {
		PushLog.println("GamePlus.setMarketCode() " + marketCode);

		if (!StringUtils.isBlank(marketCode)) {
			// A blank value is ignored and leaves ManifestUtil.marketCode unchanged.
			ManifestUtil.marketCode = marketCode;
		}
	}

	/**
	 * <b>功能描述:</b> 在初始化之前，手动设置SDK版本号
	 * 
	 * @param sdkVersion
	 */
	public static void setSdkVersion(String sdkVersion) {
		PushLog.println("GamePlus.setSdkVersion() " + sdkVersion);

		if (!StringUtils.isBlank(sdkVersion)) {
			// This affects the default only when called before my_initGame, which applies its
			// literal only while the version is blank.
			Config.SDK_VERSION = sdkVersion;
		}
	}

	/**
	 * <b>功能描述:</b> 设置渠道SDK版本号
	 * 
	 * @param sdkVersion
	 */
	public static void setChannelSdkVersion(String sdkVersion) {
		PushLog.println("GamePlus.setChannelSdkVersion() " + sdkVersion);

		if (!StringUtils.isBlank(sdkVersion)) {
			Config.CHANNEL_SDK_VERSION = sdkVersion;
		}
	}

	/**
	 * 
	 * <b>功能描述:</b>标视游戏引擎
	 */
	public static void setGameEngine(String gameEngine) {
		PushLog.println("GamePlus.setGameEngine() " + gameEngine);

		if (!StringUtils.isBlank(gameEngine)) {
			Config.GAME_ENGINE = gameEngine;
		}
	}

	/**
	 * <b>功能描述:</b>本方法用来控制log输出。
	 * 
	 * @param enable
	 *            true表示打印log
	 */
	public static void setLogEnabled(boolean enable) {
		PushLog.println("GamePlus.setLogEnabled() " + enable);

		// Sets both this SDK's flag and the push library's flag from the same value.
		Assembly.showDebugLog = enable;
		com.belvatro.jf.sdk.push.config.Config.showDebugLog = enable;
	}

	/**
	 * <b>功能描述:</b>是否开启支付宝快捷支付
	 * 
	 * @param alifastpay
	 */
	public static void setaliFastPay(boolean alifastpay) {
		PushLog.println("GamePlus.setaliFastPay() " + alifastpay);

		Assembly.aliFastPay = alifastpay;
	}

	// ////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////
	public static boolean isLogin(Context _c) {
		// Returns the static flag only; the context is not read and SharedPreferences are not
		// consulted.
		return isLogin;
	}

	public static void setLoginInfo(Context _c, LoginInfoModel _m) {
		PushLog.debug(TAG, "setlogininfo@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		if (_c != null) {
			// A null model blanks autokey, userid and ticket but keeps gl_guestid, gl_phone and
			// gl_subname.
			if (_m == null) {
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_autokey", "");
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_userid", "");
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_ticket", "");
				isLogin = false;
			} else if (!_m.isGuest()) { // 非游客账号
				// Each value is prefixed with "", so a null getter result is stored as the text
				// "null".
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_phone", ""+ _m.getPhone());
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_autokey", ""+ _m.getAutokey());
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_userid", ""+ _m.getUserid());
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_ticket", ""+ _m.getTicket());
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_subname", ""+ _m.getSubName());

				// isLogin follows StringUtils.isNull on the stored userid.
				if (StringUtils.isNull(_m.getUserid())) {
					isLogin = false;
				} else {
					isLogin = true;
				}
			} else { // 游客账号
				// The guest branch does not touch gl_userid, so a userid stored earlier keeps
				// getLoginInfo on the non-guest path unless setLoginInfo(null) ran first.
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_autokey", ""+ _m.getAutokey());
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_guestid", ""+ _m.getGuestid());
				SharedPreferencesUtil.setSharedPreferences(_c, "gl_ticket", ""+ _m.getTicket());
				if (StringUtils.isNull(_m.getGuestid())) {
					isLogin = false;
				} else {
					isLogin = true;
				}
			}
		}
	}

	public static LoginInfoModel getLoginInfo(Context _c) {
		LoginInfoModel m = null;

		if (_c == null) {

		} else {
			m = new LoginInfoModel();

			// An empty gl_userid selects the guest fields (autokey, guestid, ticket); otherwise
			// phone, autokey, userid, subname and ticket are read. Fields that are not read keep
			// LoginInfoModel's defaults, and a null context returns null.
			if (SharedPreferencesUtil.getSharedPreferencesValue(_c, "gl_userid", "").equals("")) { // userid
				// 为空，是游客帐号

				m.setAutokey(SharedPreferencesUtil.getSharedPreferencesValue(_c, "gl_autokey", ""));
				m.setGuestid(SharedPreferencesUtil.getSharedPreferencesValue(_c, "gl_guestid", ""));
				m.setTicket(SharedPreferencesUtil.getSharedPreferencesValue(_c, "gl_ticket",""));
			} else {
				m.setPhone(SharedPreferencesUtil.getSharedPreferencesValue(_c, "gl_phone", ""));
				m.setAutokey(SharedPreferencesUtil.getSharedPreferencesValue(_c,"gl_autokey", ""));
				m.setUserid(SharedPreferencesUtil.getSharedPreferencesValue(_c,"gl_userid", ""));
				m.setSubName(SharedPreferencesUtil.getSharedPreferencesValue(_c,"gl_subname", ""));
				m.setTicket(SharedPreferencesUtil.getSharedPreferencesValue(_c,"gl_ticket", ""));
			}
		}
		return m;
	}

	public static void setErrorCodeVersion(Context _c, String errorcodeVersion) {
		PushLog.println("setErrorCodeVersion");
		if (_c != null) {
			SharedPreferencesUtil.setSharedPreferences(_c, "errorcode_version",errorcodeVersion);
		}
	}

	public static String getErrorCodeVersion(Context _c) {
		PushLog.println("getErrorCodeVersion");
		// "1.0.0" is the fallback for a null context, a missing entry or an exception while
		// reading.
		String codeVersion = "1.0.0";
		if (_c == null) {

		} else {
			try {
				codeVersion = SharedPreferencesUtil.getSharedPreferencesValue(_c, "errorcode_version", "1.0.0");
			} catch (Exception e) {
				codeVersion = "1.0.0";
				e.printStackTrace();

			}
			PushLog.debug(TAG, "return " + codeVersion);

			return codeVersion;
		}

		return codeVersion;
	}

	/**
	 * <b>功能描述:</b> 重置随机密钥、Token和登录状态
	 */
	public static void resetSecureKey() {
		// A new random key makes every cipher built with the old key unreadable by this client and
		// forces the next my_handshake to run the full exchange; isLogin also becomes false.
		Config.RANDOM_KEY = RandomUtil.getRandomKey();
		Config.TOKEN = "";
		isLogin = false;
	}

	// ////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * <b>功能描述:</b> 获取游戏更新地址
	 * 
	 * @param _gameVersion
	 *            数字版本
	 * @param _callback
	 */
	public static void my_getGameUpdateUrl(final String _gameVersion, final ConfigurationCallback _callback) {
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getGameUpdateUrl(_gameVersion), "", "") {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				// No handshake or encryption; on success data is passed on as a string with code
				// 0, and on failure the message or "网络连接失败" comes with -1.
				String data = map.get("data").toString();
				if (_callback != null) {
					_callback.callback(0, "", data);
				}
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				if (_callback != null) {
					if (map != null && map.get("message") != null) {
						_callback.callback(-1, map.get("message").toString(), "");
					} else {
						_callback.callback(-1, "网络连接失败", "");
					}
				}
			}
		});
	}

	/**
	 * <b>功能描述:</b> 获取游戏配置信息 需要加密
	 * 
	 * @param _context
	 * @param _channelCode
	 *            游戏方渠道号
	 * @param _callback
	 */
	public static void my_getAppConfiguration(final Activity _context, final String _channelCode, final ConfigurationCallback _callback) {

		my_handshakeCallback handCallback = new my_handshakeCallback() {

			@Override
			public void callback(Map<?, ?> data) {
				// When the handshake fails, the request fails, or the server returns a non-zero
				// code, the last saved gl_initdata is returned with code 0. A decryption or parse
				// failure returns "".
				if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
					String deviceId = getDeviceId(_context);
					String signData = "deviceid=" + deviceId;
					String sign = SignUtil.sign(signData);
					String cipher;

					try {
						cipher = DESUtil.des3encrypt(signData, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						cipher = "";
					}

					// The error-code version stored in SharedPreferences is sent in the URL along
					// with the cipher and the channel code.
					GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getAppConfigurationUrl(cipher, _channelCode,getErrorCodeVersion(_context)), "", sign) {

						@Override
						protected void onSuccess(Map<?, ?> map) {
							if (map != null && map.get("code") != null) {
								if ("0".equals(map.get("code"))) {
									String data = (String) map.get("data");
									try {
										// The decrypted clientConfigJson is saved under
										// gl_initdata before it is returned, and becomes the
										// fallback for later failures.
										data = new JSONObject(data).optString("clientConfigJson", "");
										data = DESUtil.des3decrypt(data,Config.RANDOM_KEY);
										SharedPreferencesUtil.setSharedPreferences(_context, "gl_initdata", data);
									} catch (Exception e) {
										e.printStackTrace();
										data = "";
									}
									if (_callback != null) {
										_callback.callback(0, "", data);
									}
								} else {
									if (_callback != null) {
										_callback.callback(0,"",SharedPreferencesUtil.getSharedPreferencesValue(_context, "gl_initdata", ""));
									}
								}
							} else {
								// A reply without code reports a timeout only while nothing has
								// ever been saved, which the "default" sentinel detects; otherwise
								// no callback is made at all.
								if (_callback != null
										&& SharedPreferencesUtil.getSharedPreferencesValue(_context, "gl_initdata", "default").equals(
												"default")) {
									_callback.callback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601","网络超时"), "");
								}
							}
						}

						@Override
						protected void onFailure(Map<?, ?> map) {
							if (_callback != null) {
								_callback.callback(0, "",SharedPreferencesUtil.getSharedPreferencesValue(_context, "gl_initdata", ""));
							}
						}
					});

				} else {
					if (_callback != null) {
						_callback.callback(0,"",SharedPreferencesUtil.getSharedPreferencesValue(_context, "gl_initdata", ""));

					}
				}
			}
		};
		// 调用握手函数
		my_handshake(_context, handCallback);
	}


	/**
	 * <b>功能描述:</b> 获取区服配置信息
	 *
	 * @param _callback
	 */
	public static void my_getAreaConfiguration(final ConfigurationCallback _callback) {
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getAreaConfigurationUrl(), "", "") {
			@Override
			protected void onSuccess(Map<?, ?> map) {
				// Same shape as my_getGameUpdateUrl: the data is passed on as a string with code
				// 0.
				String data = map.get("data").toString();
				if (_callback != null) {
					_callback.callback(0, "", data);
				}
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				if (_callback != null) {
					if (map != null && map.get("message") != null) {
						_callback.callback(-1, map.get("message").toString(), "");
					} else {
						_callback.callback(-1, "网络连接失败", "");
					}
				}
			}
		});
	}

	/**
	 * <b>功能描述:</b> 获取商品配置信息，单机游戏失败时使用本地缓存
	 *
	 * @param _callback
	 */
	public static void my_getProductConfiguration(final ConfigurationCallback _callback) {
		GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getProductConfigurationUrl(), "", "") {
			@Override
			protected void onSuccess(Map<?, ?> map) {

				String data = map.get("data").toString();
				// Successful product data is cached under gl_productdata only for offline games,
				// and only after my_initGame has set initContext.
				if(isOfflineGame) {
					if (initContext != null) {
						SharedPreferencesUtil.setSharedPreferences(initContext, "gl_productdata", data);
					}
				}
				if (_callback != null) {
					_callback.callback(0, "", data);
				}
			}

			@Override
			protected void onFailure(Map<?, ?> map) {
				if (_callback != null) {
					// On failure, an offline game gets the cached data or the bundled asset as a
					// success with code 0. An online game, or an offline game with neither source,
					// gets -1.
					String cachedProduct = getProductFromPreferenceOrAssets();
					if(isOfflineGame) {
						if(cachedProduct != null) {
							_callback.callback(0, "", cachedProduct);
							return;
						}
					}
					if (map != null && map.get("message") != null) {
						_callback.callback(-1, map.get("message").toString(), "");
					} else {
						_callback.callback(-1, "网络连接失败", "");
					}
				}
			}
		});
	}

	/**
	 *
	 * @return product.json content
	 */
	private static String getProductFromPreferenceOrAssets(){
		//首先尝试读取SharePerferenceValue
		String tempPreferenceData = null;
		// Order of sources: the cached gl_productdata, then the product JSON from assets, with
		// "default" marking an absent preference. Returns null when initContext is null or neither
		// source has data.
		String tempAssetsData = null;
		if (initContext != null) {
			tempPreferenceData = SharedPreferencesUtil.getSharedPreferencesValue(initContext, "gl_productdata", "default");
		}
		if (tempPreferenceData == null || tempPreferenceData.equals("default")) {
			//尝试读取assests
			if (initContext != null) {
				tempAssetsData = ProductJsonUtil.readAssetsProductJson(initContext);
			}
			if (tempAssetsData != null) {
				tempPreferenceData = tempAssetsData;
			} else {
				tempPreferenceData = null;
			}
		}
		return tempPreferenceData;
	}

	/**
	 * <b>功能描述:</b> 设置当前游戏角色所属服务器分区，并上报到服务器
	 * 
	 * @param _ctx
	 *            上下文
	 * @param game_area
	 *            服务器分区ID
	 */
	public static void my_setGameArea(Context _ctx, String game_area) {
		if (_ctx == null || StringUtils.isNull(game_area)) {
			throw new IllegalArgumentException("Parameter is null.");
		} else {
			// Stores the area globally and reports it at once through my_updateUserGameAreaInfo if
			// the user is logged in.
			Config.AREA_ID = game_area;
			my_updateUserGameAreaInfo(_ctx);

		}
	}

	/**
	 * <b>功能描述:</b>设置游戏区服 -updateUserInfo 需要传入区组信息
	 * 
	 * @param _ctx
	 * @param game_area
	 * @param groupId
	 *            游戏区组
	 */
	public static void my_setGameArea(Context _ctx, String game_area, String groupId) {
		if (_ctx == null || StringUtils.isNull(game_area)) {
			throw new IllegalArgumentException("Parameter is null.");
		} else {
			Config.AREA_ID = game_area;
			// Unlike the two-argument form, this also sets the group; the two-argument form leaves
			// any earlier Config.GROUP_ID in place.
			Config.GROUP_ID = groupId;
			my_updateUserGameAreaInfo(_ctx);

		}
	}

	/**
	 * <b>功能描述</b>获取游戏分区信息
	 * 
	 * @return
	 */
	public static String my_getGameArea() {
		// null becomes "" for callers, for the area report and for the logout signature.
		return Config.AREA_ID == null ? "" : Config.AREA_ID;
	}

	/**
	 * <b>功能描述:</b> 获取游戏区组信息
	 * 
	 * @return
	 */
	public static String my_getGameGroup() {
		return Config.GROUP_ID == null ? "" : Config.GROUP_ID;
	}

	/**
	 * 
	 * <b>功能描述:</b>内部调用
	 */
	public static void my_updateUserGameAreaInfo(Context _ctx) {
		if (_ctx == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		LoginInfoModel mLoginInfoModel = getLoginInfo(_ctx);
		String userid = mLoginInfoModel.getUserid();
		// Reported only when the session is logged in and both the area and the userid are
		// non-empty.
		if (isLogin(_ctx) && (!StringUtils.isNull(my_getGameArea())) && (!StringUtils.isNull(userid))) {
			String deviceid = "" + IMEIUtil.getDeviceIdAndroidId(_ctx);
			PushLog.info("deviceid", "deviceid " + deviceid);
			String sign = "";
			String postStr;

			// groupId is added only when it is non-empty. The body is sent unsigned and
			// unencrypted, and no result handler is overridden here.
			if (my_getGameGroup().length() > 0) {// 是否有groupId
				postStr = "area=" + EncoderUtil.encode(my_getGameArea()) + "&deviceid=" + EncoderUtil.encode(deviceid) + "&groupId=" + EncoderUtil.encode(my_getGameGroup())
						+ "&userid=" + EncoderUtil.encode(userid);
			} else {
				postStr = "area=" + EncoderUtil.encode(my_getGameArea()) + "&deviceid=" + EncoderUtil.encode(deviceid) + "&userid=" + EncoderUtil.encode(userid);
			}
			// 请求结果不做处理
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLoginAreaUrl(), postStr, sign) {
			});
		}
	}

	/**
	 * 获取附加应用列表
	 * 
	 */
	public static void my_getExtendAppList(Context _ctx, final my_extendAppListCallback _callback) {

		if (_ctx == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		String userId = getLoginInfo(_ctx).getUserid();

		if (isLogin(_ctx) && (!StringUtils.isNULL(userId))) {
			// Here the body's userId is not URL-encoded, unlike in my_getExtendAccs. Nothing
			// happens, not even a callback, when not logged in or when StringUtils.isNULL(userId)
			// is true.
			String postStr = "userId=" + userId;
			String sign = SignUtil.sign("userId=" + userId);

			try {
				postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				postStr = "";
			}
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getExtendAppList(), postStr, sign) {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					String dataStr = map.get("data").toString();
					try {
						dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
						PushLog.debug(TAG, "response dataStr === " + dataStr);

					} catch (Exception e) {
						e.printStackTrace();
						dataStr = "";
					}
					if (_callback != null) {
						ExtendAppModel data = JsonUtils.bindData(dataStr,ExtendAppModel.class);
						_callback.callback(data);
					}
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					if (_callback != null) {
						_callback.callback(null);
					}
				}
			});
		}
	}

	/**
	 * 获取扩展账户信息
	 */
	public static void my_getExtendAccs(Context _ctx, final my_extendAccsCallback _callback) {

		if (_ctx == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		String userId = getLoginInfo(_ctx).getUserid();

		if (isLogin(_ctx) && (!StringUtils.isNULL(userId))) {
			String sign = SignUtil.sign("userId=" + userId);

			// Same gate and silent return as my_getExtendAppList, but the body value is
			// URL-encoded; the decrypted data is bound to ExtendAccsModel.
			String postStr = "userId=" + EncoderUtil.encode(userId);

			try {
				postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				postStr = "";
			}
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getExtendAccs(), postStr, sign) {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					String dataStr = map.get("data").toString();
					try {
						dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
						PushLog.debug(TAG, "response dataStr === " + dataStr);
					} catch (Exception e) {
						e.printStackTrace();
						dataStr = "";
					}
					if (_callback != null) {
						ExtendAccsModel data = JsonUtils.bindData(dataStr,ExtendAccsModel.class);
						_callback.callback(data);
					}
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					if (_callback != null) {
						_callback.callback(null);
					}
				}
			});
		}
	}

	/**
	 * 添加扩展账户信息
	 */
	public static void my_addExtendAccs(Context _ctx, final my_extendAccsCallback _callback) {
		if (_ctx == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		String userId = getLoginInfo(_ctx).getUserid();
		if (isLogin(_ctx) && (!StringUtils.isNULL(userId))) {
			final my_extendAccsCallback callback = _callback;
			String sign = SignUtil.sign("userId=" + userId);
			String postStr = "userId=" + EncoderUtil.encode(userId);

			try {
				postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				postStr = "";
			}

			// Same request as my_getExtendAccs sent to the add endpoint; a failure passes null to
			// the callback.
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.addExtendAccs(), postStr, sign) {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					String dataStr = map.get("data").toString();
					try {
						dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
						dataStr = "";
					}
					if (callback != null) {
						ExtendAccsModel data = JsonUtils.bindData(dataStr,ExtendAccsModel.class);
						callback.callback(data);
					}
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					if (callback != null) {
						callback.callback(null);
					}
				}
			});
		}
	}

	/**
	 * 通过mid获取跨应用票据
	 */
	public static void my_getCrossAppTicket(Context _ctx, String appid, String mid, String packageName,
			final my_crossAppTicketCallback _callback) {

		if (_ctx == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}

		// Gated only on isLogin. No handshake runs, so the key and token of the current session
		// are used as they are.
		if (isLogin(_ctx)) {
			final my_crossAppTicketCallback callback = _callback;
			PushLog.debug(TAG, "appid === " + appid + " mid === " + mid + " packageName === " + packageName);
			// The sign field is the MD5 hex of "packageName=" followed by the target package name,
			// and it is signed and sent like the other fields.
			String signParam = Md5Util.md5Hex("packageName=" + packageName);
			String sign = SignUtil.sign("appid=" + appid + "&mid=" + mid + "&packageName=" + packageName + "&sign="
					+ signParam);
			String postStr = "appid=" + EncoderUtil.encode(appid) + "&mid=" + EncoderUtil.encode(mid) + "&packageName="
					+ EncoderUtil.encode(packageName) + "&sign=" + EncoderUtil.encode(signParam);
			try {
				postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				postStr = "";
			}
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getCrossAppTicket(), postStr, sign) {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					if (callback != null) {
						if (map != null && map.get("data") != null) { // /data不为null
							String dataStr = map.get("data").toString();
							try {
								dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
							} catch (Exception e) {
								e.printStackTrace();
								dataStr = "";
							}
							try {
								final Map<String, String> dataMap = new HashMap<String, String>();
								JSONObject json = new JSONObject(dataStr);
								String ticket = json.getString("ticket");
								dataMap.put("ticket", ticket);
								callback.callback(0, "", dataMap);

							} catch (Exception e) {
								callback.callback(-1, "获取票据失败", new HashMap<String,String>());
								e.printStackTrace();
							}
						} else {
							callback.callback(-2, "网络超时，请稍候再试。",new HashMap<String, String>());
						}
					}
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					if (callback != null) {
						if (map != null && map.get("message") != null) {
							callback.callback(-1, map.get("message").toString(),new HashMap<String, String>());
						} else {
							callback.callback(-1, "获取票据失败",new HashMap<String, String>());
						}
					}
				}
			});
		}
	}

	/**
	 * 玩家角色信息上报
	 */
	public static void my_reportRole(Context _ctx, String roleName, String level, String from, String areaId,
			String userId, final my_reportRoleCallback _callback) {

		// 判断参数
		if (_ctx == null) {
			throw new IllegalArgumentException("Parameter is null.");
		}
		if (isLogin(_ctx)) {
			final my_reportRoleCallback callback = _callback;
			// The signed string keeps the order roleName, level, from, areaId, userId rather than
			// sorting the keys.
			String sign = SignUtil.sign("roleName=" + roleName + "&level=" + level + "&from=" + from + "&areaId="
					+ areaId + "&userId=" + userId);
			String postStr = "roleName=" + EncoderUtil.encode(roleName) + "&level=" + EncoderUtil.encode(level)
					+ "&from=" + EncoderUtil.encode(from) + "&areaId=" + EncoderUtil.encode(areaId) + "&userId="
					+ EncoderUtil.encode(userId);

			try {
				postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				postStr = "";
			}
			GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.reportRole(), postStr, sign) {
				@Override
				protected void onSuccess(Map<?, ?> map) {
					if (callback != null) {
						// The decrypted data is returned as the only data entry with code 0; the
						// server's code is not examined.
						String dataStr = map.get("data").toString();
						try {
							dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
							dataStr = "";
						}
						Map<String, String> dataMap = new HashMap<String, String>();
						dataMap.put("data", dataStr);
						callback.callback(0, "", dataMap);
					}
				}

				@Override
				protected void onFailure(Map<?, ?> map) {
					if (callback != null) {
						if (map != null && map.get("message") != null) {
							callback.callback(-1, map.get("message").toString(),new HashMap<String, String>());
						} else {
							callback.callback(-1, "获取票据失败",new HashMap<String, String>());
						}
					}
				}
			});
		}
	}

	public static String getDomain() {
		return Config.DOMAIN;
	}

	public static String getAppId() {
		return Config.APP_ID;
	}

	public static String getRandomKey() {
		return Config.RANDOM_KEY;
	}

	public static String getToken() {
		return Config.TOKEN;
	}

	public static String getMarketCode() {
		return ManifestUtil.getMarketCode();
	}

	public static String getDeviceId(Context _ctx) {
		return IMEIUtil.getDeviceIdAndroidId(_ctx);
	}

	public static void setUpgradeForLogin(boolean ifLogin) {
		isUpgradeForLogin = ifLogin;
	}

	public static boolean isUpgradeForLogin() {
		return isUpgradeForLogin;
	}
	
	/** 设置是否启用游客子账号登录 */
	public static void setGuestSubLoginEnable(boolean accSubLoginEnable) {
		Assembly.guestSubLoginEnable = accSubLoginEnable;
	}
	
	/** 设置最后一次登录的名称 */
	public static void setLastLoginName(Context context, String phoneOrsubname) {
		// Independent of the login state; logout does not clear it.
		SharedPreferencesUtil.setSharedPreferences(context, "gl_lastlogin_mallaccount", phoneOrsubname);
	}
		
	/** 获取最后一次登录的名称 */
	public static String getLastLoginName(Context context) {
		 return SharedPreferencesUtil.getSharedPreferencesValue(context, "gl_lastlogin_mallaccount", "");
	}
	
	public static String getSmsCenter() {
		return smsCenter;
	}

	public static void setSmsCenter(String smsCenter) {
		GamePlus.smsCenter = smsCenter;
	}

	public static void setSmsCenter(Activity _context, String jsonStr) {
		try {
			// The SIM's IMSI is looked up as a key in the JSON, and the "default" entry is used
			// when it is absent or empty. Invalid JSON leaves smsCenter unchanged and logs the
			// message. Example: {"default":"x"} with an unlisted IMSI gives "x".
			JSONObject jsonObj = new JSONObject(jsonStr);
			String imsi = (String) PhoneInfoUtil.getInfo(_context).get("imsi");
			smsCenter = jsonObj.optString(imsi, null);
			if (smsCenter == null || smsCenter.length() == 0) {
				smsCenter = jsonObj.optString("default", null);
			}
		} catch (JSONException e) {
			PushLog.exception(e.getMessage());
		}
	}
	
	/** 加载等待时间*/
	public static int loadWaitTime = 30;
	public static void setLoadWaitTime(int waitTime) {
		loadWaitTime = waitTime;	
	}
	
	public static int getLoadWaitTime() {
		return loadWaitTime;
	}
	
	public static String MSG_PROFIX = "GU_";
	public static String MSG_RESETPASS = "GUA#";
	public static String MSG_GUESTUPDATE = "GUU#";
	public static int LOOP_TIME_SEND_MSG_SELF = 7;
	public static int LOOP_TIME_SEND_MSG_OTHER = 7;
	
	
	private static void showExitGameAlert(final Activity _context, final String _gameOrderId, final String _areaId, final String _productId,
			final String _extend, final PayCallback _callback, final OrderModel mordermodel) {
		// Built with the static context that goAliFastPay stored, which in that flow is the same
		// activity as _context. The back key cannot dismiss it; OK retries through PayActivity
		// with the same order, and cancel reports -10869609.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCancelable(false);
		dlg.show();
		Window window = dlg.getWindow();
		// The custom layout is installed after show(), since AlertDialog sets up its own content
		// when first shown.
		window.setContentView(ResourceUtil.getLayoutId(_context, "gl_otherpay_dialog"));
		TextView ok = (TextView) window.findViewById(ResourceUtil.getId(_context, "btn_ok"));
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				goPayActivity(_context, _gameOrderId, _areaId, _productId, _extend, _callback, mordermodel);
				dlg.dismiss();
			}
		});
		TextView cancel = (TextView) window.findViewById(ResourceUtil.getId(_context, "btn_cancel"));
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				_callback.callback(Integer.valueOf("-10869609"), 
						ErrorCodeUtil.getMessageByErrorCode("-10869609","支付取消"), new HashMap<String, String>());
				dlg.dismiss();
			}
		});
	}
	
	/**
	 * <b>功能描述:</b>检测支付宝快捷支付生成的订单状态
	 * @param activity
	 * @param orderid
	 * @param isPortrait
	 * @param callback
	 */
	public static void checkOrderStatus(final Activity activity, String orderid, boolean isPortrait, final CheckPayOrderStatusCallback callback){
		// The order id is saved before polling, so an interrupted check can be resumed through
		// my_payCheckOrderStatus. Only code 0 clears it, and any other result leaves it stored.
		// The global Assembly.isPortrait is also overwritten.
		saveToCheckInfo(activity, orderid); // 保存订单
		Assembly.isPortrait = isPortrait;
		// 开启线程检测状态
		GLRequestExecutor.doAsync(new CheckPayOrderStatusThread(activity, orderid, new CheckPayOrderStatusCallback() {
			@Override
			public void callback(int code, String message, Map<String, String> data) {
				if (code == 0) {
					deleteToCheckInfo(activity);
				}
				callback.callback(code, message, data);
			}
		}));
	}

	/** 对接入初始化进行预初始化 */
	public static void preInitialize(Context context) {
		// Reads APPLICATION_PROMOTERID from the manifest meta-data into Config and caches it only
		// when it is non-empty, so a later my_initGame finds it in SharedPreferences.
		Config.PROMOTERID = ManifestUtil.getMetaData(context,"APPLICATION_PROMOTERID");
		if (!StringUtils.isNull(Config.PROMOTERID)) {
			SharedPreferencesUtil.setSharedPreferences(context, "APPLICATION_PROMOTERID", Config.PROMOTERID);
		}
	}
	
	/**游麦麦APP 参数*/
	private static Activity context;
	private static String productId;
	private static String gameOrderId;
	private static String areaId;
	private static String extend;
	/**
	 * Set by my_initGame. While it is null, the product cache helpers neither read nor write
	 * SharedPreferences or assets.
	 */
	private static Context initContext;
	
	//获取游戏第三方登录信息对象
	public static ThirdLoginInfoModel getThirdLoginInfoModel() {
		return thirdLoginInfoModel;
	}

	//设置游戏第三方登录信息对象
	public static void setThirdLoginInfoModel(ThirdLoginInfoModel thirdLoginInfoModel) {
		GamePlus.thirdLoginInfoModel = thirdLoginInfoModel;
	}
	
	//获取广告模块配置列表
	public static List<AdInfoModel> getAdInfoModelList() {
		return adInfoModelList;
	}

	//设置广告模块配置列表
	public static void setAdInfoModelList(List<AdInfoModel> adInfoModelList) {
		GamePlus.adInfoModelList = adInfoModelList;
	}

	/** 短信计费支付 */
	public static void my_smsPayInGameProduct(Activity context,String productId, String itemName,String money,final SmsPayCallback callback){
		
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM operator code chooses the branch below. A null operator means no callback is
		// made at all.
		String operator = tm.getSimOperator();

		/** 移动，联通，电信*/
		String MobileCode = productId;
		String UnicomCode = productId;
		String TelecomCode = productId;

		/** 从 Local Productjson获取短信计费信息*/
		String data = getProductFromPreferenceOrAssets();
		if (data != null) {
			try {
				JSONObject json = new JSONObject(data);
				// The products are in the message array, and the first entry whose product_code
				// equals productId is used. Each billing code defaults to productId and is
				// replaced by the Mobile, Unicom or Telecom value from that entry's
				// extendproductid when present; a JSON error keeps the defaults.
				JSONArray jsonArray = json.getJSONArray("message");
				String extendproductid = "";
				for (int i = 0; i < jsonArray.length(); i++) {
					PushLog.println("jsonArray.get(i)" + jsonArray.get(i));
					String product_code = ((JSONObject) jsonArray.get(i))
							.getString("product_code");
					PushLog.println(i + "th product_code: " + product_code);
					if (product_code.equals(productId)) {
						String prtString = String.valueOf(jsonArray.get(i));
						extendproductid = JsonUtils.getValue(prtString, "extendproductid");
						// json中有个'\'字符，用这种方式去掉
						extendproductid = extendproductid.replace("\\", "").trim();

						PushLog.println("extendproductid=" + extendproductid);
						break;
					}

				}
				String tempCode;
				// 解析各运营商的计费代码
				if (extendproductid != null && extendproductid.length() > 0) {
					// 移动
					tempCode = JsonUtils.getValue(extendproductid, "Mobile");
					if (tempCode != null && tempCode.length() > 0) {
						MobileCode = tempCode;
					}
					// 联通
					tempCode = JsonUtils.getValue(extendproductid, "Unicom");
					if (tempCode != null && tempCode.length() > 0) {
						UnicomCode = tempCode;
					}
					// 电信
					tempCode = JsonUtils.getValue(extendproductid, "Telecom");
					if (tempCode != null && tempCode.length() > 0) {
						TelecomCode = tempCode;
					}
					PushLog.println("Mobile Code: " + MobileCode
							+ ", UnicomCode = " + UnicomCode
							+ ", TelecomCode = " + TelecomCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//获取sim卡信息
		if (operator != null) {
			// Only the 46003 branch starts a payment, through TelcomPay with TelecomCode. The
			// other listed operator codes and any unknown operator get -10869634 with a hint,
			// tagged with the matching SMSTYPE.
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
				// 中国移动
				Map<String, String> retMap = new HashMap<String, String>();
				callback.callback(SmsPayCallback.SMSTYPE.MOBILE, Integer.valueOf("-10869634"),"请先联网再支付。", retMap);
		    } else if (operator.equals("46001")) {
		    	// 中国联通SIM卡
		    	Map<String, String> retMap = new HashMap<String, String>();
		    	callback.callback(SmsPayCallback.SMSTYPE.UNICOM, Integer.valueOf("-10869634"),"请先联网再支付.", retMap);
			} else if (operator.equals("46003")) {
				// 中国电信
				TelcomPay.getinstance().Pay(context,TelecomCode,callback);
			} else {
				// 其他
				Map<String, String> retMap = new HashMap<String, String>();
				callback.callback(SmsPayCallback.SMSTYPE.UNKNOW, Integer.valueOf("-10869634"),"请检查手机卡是否正常使用.", retMap);
			}
		}
	}
	
	/** 短信支付销毁资源*/
	public static void my_smsPayExit(Activity context){
		TelcomPay.getinstance().Destroy(context);
	}
}
