/*
 * Connects the GHome API to the Dorrevik channel SDK and GamePlus platform services. initialize
 * fetches the app configuration from GamePlus, creates the Dorrevik instance from its app id and
 * registers a logout listener. login opens the channel dialog, handshakes with GamePlus, then
 * posts the channel token to the login URL to get a ticket and user id. pay creates a server
 * order, opens the channel payment dialog and confirms delivery through GamePlus. All state is
 * static and shared: initFlag gates login, hasLogin gates pay, and userid, roleName and
 * serverName, set by login and doExtend, feed pay, so calls must run in that order. Every override
 * except getChannelCode posts its work to the UI thread.
 */
package com.quararex.ghome.sdk;

import android.app.Activity;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.LoginInfo;
import com.dorrevik.LogoutListener;
import com.dorrevik.ResultListener;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.IMEIUtil;
import com.dorrevik.util.device.Md5Util;
import com.nornetia.gameplus.util.SignUtil;
import com.quararex.ghome.sdk.common.Constants;
import com.quararex.ghome.sdk.common.GHomeApiBase;
import com.quararex.ghome.sdk.common.IGHomeApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GHome implementation for dorrevik
 *
 */
public class GHome_2 extends GHomeApiBase {

	/**
	 * Market code given to GamePlus in initialize, sent when fetching the app configuration, and
	 * returned by getChannelCode.
	 */
	private static final String CHANNEL_DORREVIK_MARKET_CODE = "G22";

	/**
	 * Channel SDK version string, logged in initialize and passed to
	 * GamePlus.setChannelSdkVersion.
	 */
	private static final String ChannelSDKVersion = "V4.3.5_201701111122";
	
	/**
	 * Class instance
	 */
	private static GHome_2 instance = null;

	/**
	 * flag for init status
	 */
	private static boolean initFlag = false;

	/**
	 * flag for login status
	 */
	private static boolean hasLogin = false;

	/**
	 * Orientation flag
	 */
	private static boolean isPortrait = false;

	/**
	 * Order signing key
	 */
	private static final String KEY = "YOUR_SIGN_KEY";

	/**
	 * Current user id
	 */
	private static String userid;

	/**
	 * role name
	 */
	private static String roleName;

	/**
	 * server name
	 */
	private static String serverName;

	/**
	 * activity passed to initialize
	 */
	private static Activity initActivity;

	/**
	 * init callback
	 */
	private static IGHomeApi.Callback initCallback;

	/**
	 * logout activity
	 */
	private static Activity logoutActivity;

	/**
	 * logout callback method
	 */
	private static IGHomeApi.Callback logoutCallback;

	/**
	 * Dorrevik instance
	 */
	private static Dorrevik dorrevik = null;

	/**
	 * Dorrevik app id
	 */
	private static String dangleAppId;

	/**
	 * Get class instance
	 * 
	 * @return Instance
	 */
	public static GHome_2 getInstance() {
		// Creates the object on the first call and returns the same one afterwards; the state it
		// works on lives in static fields either way.
		if (instance == null) {
			instance = new GHome_2();
		}
		return instance;
	}

	@Override
	public void initialize(final Activity activity, final String gameId,
			final IGHomeApi.Callback callback) {
		PushLog
				.println("GHome.initialize() -> GHome Core SDK Version=3.3.5.1"
						+ "GHome SDK Version="
						+ Version.VERSION + "channelSDK=" + ChannelSDKVersion
						+ "gameId=" + gameId);
		// All work runs in a runnable on the UI thread, so the flag check and the field writes
		// below are ordered with the runnables that the other methods post.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A repeated initialize after success answers at once with code 0. It does not
				// fetch the configuration again or register a second listener; destroy clears the
				// flag so a later initialize runs in full.
				if (initFlag) {
					/**
					 * This operation has been done
					 */
					doCallback(activity, callback, 0,
							"", new HashMap<String, String>());
				} else {

					// Kept so the logout listener can report a logout that starts in the channel
					// UI, not through logout(), to the game's init callback.
					initActivity = activity;
					initCallback = callback;

					/**
					 * Channel Code
					 */
					GamePlus.setMarketCode(CHANNEL_DORREVIK_MARKET_CODE);

					/**
					 * Version information
					 */
					GamePlus.setSdkVersion(com.quararex.ghome.sdk.Version.VERSION);
					/**
					 * Channel sdk version
					 */
					GamePlus.setChannelSdkVersion(ChannelSDKVersion);

					/**
					 * Set gameid
					 */
					GamePlus.my_initGame(activity, gameId);
					// The configuration arrives asynchronously, and the game's init callback is
					// answered only from inside this callback.
					GamePlus.my_getAppConfiguration(activity,
							CHANNEL_DORREVIK_MARKET_CODE,
							new ConfigurationCallback() {

								@Override
								public void callback(int code, String message,
										final String data) {
									try {

										PushLog.println("GHome.initialize() -> data="
												+ data);
										// Malformed data or a missing app_id, app_key or
										// merchant_id makes getString throw JSONException, which
										// the catch below reports as ERROR_INIT_FAILED.
										final JSONObject mJson = new JSONObject(data);
										// log_enable defaults to 0, and only the exact value 1
										// turns GamePlus logging on.
										final int intLogLevel = mJson.optInt(
												"log_enable", 0);
										final String appId = mJson.getString("app_id");
										final String appkey = mJson.getString("app_key");
										final String merchantID = mJson.getString("merchant_id");
										@SuppressWarnings("unused")
										final String serverSeqNum = mJson.optString(
												"server_seq_num", "1");
										// Orientation defaults to landscape. isPortrait is only
										// set to true here, and nothing shown clears it; it later
										// controls the activation view and the order-status check.
										int intOrientation = mJson.optInt(
												"orientation",
												ScreenOrientation.Landscape);
										if (intOrientation == ScreenOrientation.Portrait) {
											isPortrait = true;
										}
										// Posted to the UI thread again so that Dorrevik is
										// created and its listener registered there, whatever
										// thread delivers the configuration callback.
										activity.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												boolean logEnabled = false;
												if (intLogLevel == 1) {
													logEnabled = true;
												}
												// Dorrevik.getInstance needs the app id from the
												// configuration, so the channel SDK can only be
												// created after this callback arrives.
												dangleAppId = appId;
												GamePlus.setLogEnabled(logEnabled);
												dorrevik = Dorrevik.getInstance(activity, dangleAppId);
												// initFlag becomes true only once a Dorrevik
												// instance exists, and this is the condition login
												// checks.
												if (dorrevik != null) {
													doCallback(
															activity,
															callback,
															1,
															"initialize success",
															"",
															0,
															"初始化成功",
															new HashMap<String, String>());
													initFlag = true;
												}
												
												
												// The float icon starts at location 4, the same
												// value showFloatIcon uses for RightMiddle.
												dorrevik.showDorrevikIconAfterLogined(true);
												dorrevik.setInitLocation(4);
												// Success takes one of two routes. If logout()
												// stored an activity, that caller gets code 0 and
												// the stored activity is cleared. Otherwise the
												// logout came from the channel side and goes to the
												// init callback with EVENT_ACCOUNT_LOGOUT, so the
												// game still learns of it. Both routes clear
												// hasLogin, which blocks pay.
												dorrevik.setLogoutListener(new LogoutListener() {

													@Override
													public void onLogoutSuccess() {
														if (logoutActivity != null) {
															hasLogin = false;
															doCallback(
																	logoutActivity,
																	logoutCallback,
																	4,
																	"logout success",
																	"",
																	0,
																	"注销成功",
																	new HashMap<String, String>());
															logoutActivity = null;
														}else{
															hasLogin = false;
															doCallback(
																	initActivity,
																	initCallback,
																	4,
																	"logout success",
																	"",
																	Constants.EVENT_ACCOUNT_LOGOUT,
																	"注销成功",
																	new HashMap<String, String>());
														}
													}

													@Override
													public void onLogoutError(
															String msg) {
													}

												});
											}
										});
									} catch (JSONException e) {
										e.printStackTrace();
										// Passes the same leading value 1 as the success path,
										// with ERROR_INIT_FAILED as the code. initFlag stays
										// false, so login keeps refusing.
										doToastAndCallback(
												activity,
												callback,
												1,
												"initialize failed:"
														+ e.getMessage(),
												"",
												Constants.ERROR_INIT_FAILED,
												Constants
														.getErrorMsg(Constants.ERROR_INIT_FAILED),
												new HashMap<String, String>());
									}
								}
							});
				}
			}
		});

	}

	@Override
	public void destroy(Activity activity) {
		PushLog.println("GHome.destroy()");
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Clearing both flags means initialize must run before the next login, and login
				// before the next pay.
				initFlag = false;
				hasLogin = false;
				// After this, the null checks in pause, resume, logout and showFloatIcon make
				// those methods skip the channel SDK.
				if (dorrevik != null) {
					dorrevik.destroy();
					dorrevik = null;
				}
				PushLog.println("GHome.destroy() -> end");
			}
		});
	}

	@Override
	public void login(final Activity activity, final IGHomeApi.Callback callback) {
		PushLog.println("GHome.login()");
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Before initialization succeeds, dorrevik has not been obtained, so login is
				// refused with ERROR_INIT_NOT_FINISHED.
				if (!initFlag) {
					doToastAndCallback(activity, callback,
							2,
							Constants
									.getErrorMsg(Constants.ERROR_INIT_NOT_FINISHED),
							"",
							Constants.ERROR_INIT_NOT_FINISHED,
							Constants
									.getErrorMsg(Constants.ERROR_INIT_NOT_FINISHED),
							new HashMap<String, String>());
				} else {
					// Login runs as three asynchronous steps: the channel login dialog, then the
					// GamePlus handshake, then a POST to the login URL. Each step reports its own
					// failure to the callback.
					dorrevik.openLoginDialog(activity,
							new CallbackListener<LoginInfo>() {
								@Override
								public void callback(int status, LoginInfo data) {
									// Only SUCCESS with non-null data continues. The channel's
									// umid and token are what the server exchanges for a ticket.
									if (status == CallbackListener.SUCCESS && data != null) {
										final String umid = data.getUmid();
										final String token = data.getToken();
										GamePlus.my_handshake(activity,
												new my_handshakeCallback() {
													@Override
													public void callback(
															Map<?, ?> data) {
														// The handshake counts as successful only when the
														// map's code is the string "0". A null map or any
														// other code is reported as a failed handshake.
														if (data != null
																&& data.get("code") != null
																&& "0".equals(data
																		.get("code"))) {

															// The signature covers the plain text
															// "deviceid=<id>", and the same text, encrypted with
															// 3DES under Config.RANDOM_KEY, travels as the
															// cipher parameter.
															String deviceid = GamePlus
																	.getDeviceId(activity);
															String signData = "deviceid="
																	+ deviceid;
															String sig = SignUtil
																	.sign(signData);
															// If encryption or encoding throws, the exception is
															// only printed and the request still goes out with
															// an empty body.
															String cipher = "";
															String senddata = "";
															try {
																cipher = DESUtil
																		.des3encrypt(
																				signData,
																				Config.RANDOM_KEY);
																// Form body with token, umid and cipher, each value
																// passed through EncoderUtil.encode.
																senddata = "token="
																		+ EncoderUtil
																				.encode(token)
																		+ "&umid="
																		+ EncoderUtil
																				.encode(umid)
																		+ "&cipher="
																		+ EncoderUtil
																				.encode(cipher);

															} catch (Exception e) {
																e.printStackTrace();
															}
															// Runs the POST asynchronously, with the signature
															// passed separately from the body. onSuccess and
															// onFailure below produce the game's login result.
															GLRequestExecutor
																	.doAsync(new GLPostRequest(
																			getLoginUrl(),
																			senddata,
																			sig) {

																		@Override
																		protected void onSuccess(
																				Map<?, ?> data) {
																			// 回调结果
																			Map<String, String> datas = new HashMap<String, String>();

																			try {
																				// The response's data entry holds a JSON string. A
																				// missing ticket, activation or user_id throws, and
																				// the catch reports ERROR_LOGIN_FAILED.
																				final String dataStr = (String) data
																						.get("data");
																				JSONObject mjson = new JSONObject(dataStr);
																				final String ticket = mjson
																						.getString("ticket");
																				String activation = mjson
																						.getString("activation");
																				// Stored in a static field because pay signs and
																				// sends this user id.
																				userid = mjson
																						.getString("user_id");
																				LoginInfoModel loginInfo = new LoginInfoModel();
																				loginInfo.setUserid(userid);
																				loginInfo.setTicket(ticket);
																				// The user id and ticket are registered with
																				// GamePlus before either branch below reports
																				// success.
																				GamePlus.setLoginInfo(activity,
																						loginInfo);
																				// When activation equals "1", an activation view is
																				// shown and the login result waits for its callback.
																				// Any other value reports success at once.
																				if ("1".equals(activation)) {
																					my_activateCodeCallback activateCodecall = new my_activateCodeCallback() {

																						@Override
																						public void callback(
																								int code,
																								Map<?, ?> mdata) {
																							Map<String, String> mydata = new HashMap<String, String>();
																							// Code -100 is reported as a login cancel and leaves
																							// hasLogin false. Every other code counts as
																							// activation and login success.
																							if (code == -100) {
																								doToastAndCallback(
																										activity,
																										callback,
																										Constants.ERROR_CODE_LOGIN_CANCEL,
																										Constants
																												.getErrorMsg(Constants.ERROR_CODE_LOGIN_CANCEL),
																										mydata);
																							} else {
																								hasLogin = true;
																								// Same result keys as the direct path: an empty
																								// phone, the ticket and the userid.
																								mydata.put(
																										"phone",
																										"");
																								mydata.put(
																										"ticket",
																										ticket);
																								mydata.put(
																										"userid",
																										userid);
																								doCallback(
																										activity,
																										callback,
																										2,
																										"activate and login success",
																										"",
																										0,
																										"激活并登录成功",
																										mydata);
																							}
																						}

																					};
																					GamePlus.my_activateView(
																							activity,
																							activateCodecall,
																							false,
																							isPortrait);
																				} else {
																					hasLogin = true;
																					datas.put(
																							"phone",
																							"");
																					datas.put(
																							"ticket",
																							ticket);
																					datas.put(
																							"userid",
																							userid);
																					doCallback(
																							activity,
																							callback,
																							2,
																							"login success",
																							"",
																							0,
																							"登录成功",
																							datas);
																				}
																			} catch (Exception e) {
																				e.printStackTrace();
																				doToastAndCallback(
																						activity,
																						callback,
																						2,
																						"login failed:"
																								+ e.getMessage(),
																						"",
																						Constants.ERROR_LOGIN_FAILED,
																						Constants
																								.getErrorMsg(Constants.ERROR_LOGIN_FAILED),
																						datas);
																			}

																		}

																		@Override
																		protected void onFailure(
																				Map<?, ?> data) {
																			// If the server returned a message, the result is
																			// ERROR_SERVER_RETURN with that message as the
																			// user-facing text. A null map or a missing message
																			// is reported as ERROR_NETWORK_TIMEOUT.
																			if (data != null
																					&& data.get("message") != null) {
																				doToastAndCallback(
																						activity,
																						callback,
																						2,
																						Constants
																								.getErrorMsg(Constants.ERROR_SERVER_RETURN)
																								+ ":"
																								+ data.toString(),
																						"",
																						Constants.ERROR_SERVER_RETURN,
																						data.get(
																								"message")
																								.toString(),
																						new HashMap<String, String>());

																			} else {
																				doToastAndCallback(
																						activity,
																						callback,
																						2,
																						Constants
																								.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
																						"",
																						Constants.ERROR_NETWORK_TIMEOUT,
																						Constants
																								.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
																						new HashMap<String, String>());
																			}

																		}
																	});

														} else {
															doToastAndCallback(
																	activity,
																	callback,
																	2,
																	"login failed: handshake failed",
																	"",
																	Constants.ERROR_LOGIN_FAILED,
																	Constants
																			.getErrorMsg(Constants.ERROR_LOGIN_FAILED),
																	new HashMap<String, String>());
														}
													}
												});
									}else if(status == CallbackListener.FAILURE && data != null){
										// A channel failure maps to ERROR_CHANNEL_RETURN. The
										// channel's own message appears only in the developer
										// text.
										String errorMsg = data.getMsg();
										doToastAndCallback(
												activity,
												callback,
												2,
												"login failed: " + errorMsg,
												"",
												Constants.ERROR_CHANNEL_RETURN,
												Constants
														.getErrorMsg(Constants.ERROR_CHANNEL_RETURN),
												new HashMap<String, String>());
									}else if(status == CallbackListener.CANCEL && data != null){
										// A cancel uses the shorter doToastAndCallback overload,
										// with ERROR_CODE_LOGIN_CANCEL as the code.
										doToastAndCallback(
												activity,
												callback,
												Constants.ERROR_CODE_LOGIN_CANCEL,
												Constants
														.getErrorMsg(Constants.ERROR_CODE_LOGIN_CANCEL),
												new HashMap<String, String>());
									}
								}
							});
				}
			}
		});

	}

	@Override
	public void logout(final Activity activity, final IGHomeApi.Callback callback) {
		// Stored before the thread hop so that the logout listener registered in initialize sends
		// its success to this caller and not to the init callback.
		logoutActivity = activity;
		logoutCallback = callback;
		PushLog.println("GHome.logout()");
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The GamePlus logout result is only logged when it is nonzero. It has no effect
				// on what the game's callback receives.
				GamePlus.my_logout(activity, new LogoutCallback() {
					
					@Override
					public void callback(int code, String message, Map<String, String> data) {
						if (code != 0) {
							PushLog.println("GamePlus.my_logout callback -> code = "+code+":"+message);
						}
					}
				});
				// On success the result comes back later through the LogoutListener. Without a
				// channel instance the caller is answered at once with ERROR_INIT_NOT_FINISHED,
				// and logoutActivity is cleared so that later channel-side logouts go to the init
				// callback.
				if (dorrevik != null) {
					dorrevik.logout(activity);
				} else {
					logoutActivity = null;
					doCallback(activity, callback, 4, Constants.getErrorMsg(Constants.ERROR_INIT_NOT_FINISHED), "", Constants.ERROR_INIT_NOT_FINISHED, Constants.getErrorMsg(Constants.ERROR_INIT_NOT_FINISHED), new HashMap<String, String>());
				}
			}
		});
		
	}

	@Override
	public void pay(final Activity activity, final String orderId,
			final String areaId, final String productId, final String extend,
			final IGHomeApi.Callback callback) {
		PushLog.println("GHome.pay() ->orderId=" + orderId + " areaId="
				+ areaId + " productId=" + productId + " extend=" + extend);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// hasLogin is set only by the two login success paths and cleared by the logout
				// listener and by destroy.
				if (!hasLogin) {
					doToastAndCallback(activity, callback,
							Constants.ERROR_USER_NOT_LOGIN, Constants
									.getErrorMsg(Constants.ERROR_USER_NOT_LOGIN),
							new HashMap<String, String>());
				} else {
					// Echoes the order inputs and the user id, and is returned with every pay
					// result after the login check.
					final Map<String, String> retMap = new HashMap<String, String>();
					retMap.put("orderid", orderId);
					retMap.put("areaid", areaId);
					retMap.put("productid", productId);
					retMap.put("extend", extend);
					retMap.put("userid", userid);

					String deviceid = IMEIUtil.getDeviceIdAndroidId(activity);
					String simid = IMEIUtil.getSimId(activity);

					// The signed text lists the raw, unencoded values in alphabetical key order.
					// For example, with areaId 7 and userid 42 it starts with "areaid=7&deviceid="
					// and ends with "&userid=42".
					StringBuffer oriParas = new StringBuffer();

					oriParas.append("areaid=" + areaId);
					oriParas.append("&deviceid=" + deviceid);
					oriParas.append("&ext=" + extend);
					oriParas.append("&gameorder=" + orderId);
					oriParas.append("&productid=" + productId);
					oriParas.append("&simid=" + simid);
					oriParas.append("&userid=" + userid);

					// KEY is added at both ends and the whole string is lowercased, so values that
					// differ only in letter case give the same signature.
					String unsignedStr = (KEY + oriParas.toString() + KEY)
							.toLowerCase();

					// The MD5 hex digest is uppercased and sent as the request signature, not as a
					// body field.
					String signedStr = Md5Util.md5Hex(unsignedStr).toUpperCase();

					// The body uses a different key order from the signed text and encodes each
					// value. ext is appended last.
					String postStr = "areaid=" + EncoderUtil.encode(areaId)
							+ "&productid=" + EncoderUtil.encode(productId)
							+ "&userid=" + EncoderUtil.encode(userid)
							+ "&gameorder=" + EncoderUtil.encode(orderId)
							+ "&deviceid=" + EncoderUtil.encode(deviceid)
							+ "&simid=" + EncoderUtil.encode(simid);
					postStr += "&ext=" + EncoderUtil.encode(extend);

					GLRequestExecutor.doAsync(new GLPostRequest(getOrderUrl(),
							postStr, signedStr) {
						protected void onSuccess(final Map<?, ?> data) {
							try {

								// Fields from the server's data JSON: gorder_id becomes the
								// channel's custom info, order_id is used for the status check,
								// and item_name and money fill the payment dialog.
								final String dataStr = (String) data.get("data");

								JSONObject json = new JSONObject(dataStr);
								final String customInfo = json
										.getString("gorder_id");
								final String serverorderid = json
										.getString("order_id");

								final String productName = json
										.getString("item_name");
								// money is parsed as a float, so "6.00" becomes 6.0f. A
								// non-numeric value throws NumberFormatException, which the catch
								// reports as ERROR_PAY_FAILED.
								final float amountf = Float.parseFloat(json
										.getString("money"));
								// Posted to the UI thread so the channel payment dialog opens
								// there and not on the thread that delivered the request callback.
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// roleName and serverName come from the last
										// EXTEND_COMMAND_SUBMIT_EXTEND_DATA and are null if it
										// never ran. productName is passed in two argument
										// positions.
										dorrevik.openPaymentDialog(activity,
												amountf, productName,
												productName, customInfo, "",
												"1", serverName, "1", roleName,
												new CallbackListener<String>() {

													@Override
													public void callback(
															int status,
															String msg) {
														// Channel success alone is not reported to the game.
														// The GamePlus order-status check on the server
														// order id decides: code 0 is a pay success, and any
														// other code is ERROR_PAY_FAILED.
														if(status  == CallbackListener.SUCCESS){
															GamePlus.checkOrderStatus(activity,
																	serverorderid,
																	isPortrait,
																	new CheckPayOrderStatusCallback() {
														
																		@Override
																		public void callback(
																				int code,
																				String message,
																				Map<String, String> data) {
																			if(code == 0){
																				doCallback(
																						activity,
																						callback,
																						3,
																						"支付成功",
																						"",
																						0,
																						"支付成功",
																						retMap);
																			}else{
																				doToastAndCallback(
																						activity,
																						callback,
																						3,
																						"订单未发货",
																						"",
																						Constants.ERROR_PAY_FAILED,
																						Constants
																								.getErrorMsg(Constants.ERROR_PAY_FAILED),
																						retMap);
																			}
																		}
														
																	});
														}else if(status == CallbackListener.FAILURE){
															// A channel failure uses the channel's message as
															// the user-facing text.
															doToastAndCallback(
																	activity,
																	callback,
																	3,
																	"pay failed:" + msg,
																	"",
																	Constants.ERROR_PAY_FAILED,
																	msg,
																	retMap);
														}
														
														
													}
												});
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
								doToastAndCallback(activity, callback,
										3,
										"pay failed:" + e.getMessage(), "",
										Constants.ERROR_PAY_FAILED, Constants
												.getErrorMsg(Constants.ERROR_PAY_FAILED),
										retMap);
							}
						}

						protected void onFailure(Map<?, ?> data) {
							// Same split as in login: a server message gives ERROR_SERVER_RETURN,
							// and anything else gives ERROR_NETWORK_TIMEOUT. The result map still
							// carries the order details.
							if (data != null && data.get("message") != null) {
								doToastAndCallback(activity, callback,
										3,
										Constants
												.getErrorMsg(Constants.ERROR_SERVER_RETURN)
												+ ":" + data.toString(),
										"", Constants.ERROR_SERVER_RETURN,
										data.get("message").toString(), retMap);
							} else {
								doToastAndCallback(activity, callback,
										3,
										Constants
												.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
										"", Constants.ERROR_NETWORK_TIMEOUT,
										Constants
												.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
										retMap);
							}

						}
					});
				}
			}
		});
	}

	@Override
	public void pause(final Activity activity) {
		PushLog.println("GHome.pause()");
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Passes the lifecycle event to the channel SDK. Before initialize or after
				// destroy it only logs.
				if (dorrevik != null) {
					dorrevik.pause();
				}
				PushLog.println("GHome.pause() -> end");
			}
		});
	}

	@Override
	public void resume(final Activity activity) {
		PushLog.println("GHome.resume()");
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dorrevik != null) {
					dorrevik.resume(activity);
				}
				PushLog.println("GHome.resume() -> end");
			}
		});
	}

	@Override
	public void doExtend(final Activity activity, final int command,
			final Map<String, String> params, final IGHomeApi.Callback callback) {
		PushLog.println("GHome.doExtend() ->command=" + command
				+ " params=" + params);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The command number is echoed back in every reply so the game can match it to
				// this request.
				final Map<String, String> outMap = new HashMap<String, String>();
				outMap.put("doExtendRequestCommand",
						String.valueOf(command));
				switch (command) {
				case EXTEND_COMMAND_SUBMIT_EXTEND_DATA:
					// upload player info
					try {
						// Missing or malformed JSON in params "data", or any absent key, throws.
						// The catch reports ERROR_PARAMS_ERROR.
						JSONObject jsonExData = new JSONObject(
								params.get("data"));
						// Saved in static fields for the payment dialog that pay opens later.
						roleName = jsonExData.getString("roleName");
						serverName = jsonExData.getString("zoneName");

						String zoneId = jsonExData.getString("zoneId");
						String zoneName = jsonExData.getString("zoneName");
						String roleId = jsonExData.getString("roleId");
						String roleName = jsonExData.getString("roleName");
						String roleLevel = jsonExData.getString("roleLevel");
						String roleCTime = jsonExData
								.getString("roleCreateTime");
						String roleLevelMTime = jsonExData
								.getString("roleLevelUpdateTime");

						// On success no callback reaches the game; the channel's result is only
						// logged.
						dorrevik.submitGameRoleData(zoneId, zoneName, roleId,
								roleName, roleCTime, roleLevelMTime, roleLevel,
								new ResultListener() {
									@Override
									public void onResult(Object result) {
										// The channel result is treated as a Boolean and only
										// logged.
										Boolean isSuccess = (Boolean) result;
										PushLog
												.println("submitResult-------->"
														+ isSuccess.toString());
									}
								});

					} catch (Exception e) {
						e.printStackTrace();
						doCallback(activity, callback,
								Constants.ERROR_PARAMS_ERROR, Constants
										.getErrorMsg(Constants.ERROR_PARAMS_ERROR),
								outMap);
					}
					break;
				// Only a SUCCESS status from the exit dialog answers the game, with code 0.
				case EXTEND_COMMAND_EXIT_PAGE:
					// exit game
					dorrevik.openExitDialog(activity,
							new CallbackListener<String>() {

								@Override
								public void callback(int status, String msg) {
									if(CallbackListener.SUCCESS == status){
										doCallback(activity, callback,
												0,
												"", outMap);
									}

								}
							});
					break;
				// Any other command gets ERROR_OPERATION_NOT_SUPPORTED.
				default:
					doCallback(activity, callback,
							Constants.ERROR_OPERATION_NOT_SUPPORTED,
							Constants
									.getErrorMsg(Constants.ERROR_OPERATION_NOT_SUPPORTED),
							outMap);
					break;
				}
			}
		});
	}

	/**
	 * Get login url
	 * 
	 * @return Login url
	 */
	private static final String getLoginUrl() {
		// Endpoint where login exchanges the channel token and umid for a ticket and user id.
		return Config.DOMAIN + "/v1/gchannel/third/account/dorrevik/user40?";

	}

	/**
	 * Get order url
	 * 
	 * @return Order url
	 */
	private static final String getOrderUrl() {
		// Endpoint where pay creates the server order before the channel payment dialog opens.
		return Config.DOMAIN + "/v1/downjoypay/order";

	}

	@Override
	public void showFloatIcon(final Activity activity, final boolean show,
			final int position) {
		PushLog.println("GHome.showFloatIcon() -> show=" + show
				+ " position=" + position);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Maps each FloatIconPosition to a channel location from 0 to 5, with unknown
				// positions treated like RightBottom (5). resume then shows the icon. Hiding calls
				// pause, and both branches do nothing before initialization.
				if (show && dorrevik != null) {
					switch (position) {
					case FloatIconPosition.LeftTop:
						dorrevik
								.setInitLocation(0);
						break;
					case FloatIconPosition.LeftMiddle:
						dorrevik
								.setInitLocation(1);
						break;
					case FloatIconPosition.LeftBottom:
						dorrevik
								.setInitLocation(2);
						break;
					case FloatIconPosition.RightTop:
						dorrevik
								.setInitLocation(3);
						break;
					case FloatIconPosition.RightMiddle:
						dorrevik
								.setInitLocation(4);
						break;
					case FloatIconPosition.RightBottom:
						dorrevik
								.setInitLocation(5);
						break;
					default:
						dorrevik
								.setInitLocation(5);
					}
					dorrevik.resume(activity);
				}
				if (!show && dorrevik != null) {
					dorrevik.pause();
				}
				PushLog.println("GHome.showFloatIcon() -> end");
			}
		});

	}

	@Override
	public String getChannelCode() {
		// The same market code that initialize gives to GamePlus.
		return CHANNEL_DORREVIK_MARKET_CODE;
	}

}
