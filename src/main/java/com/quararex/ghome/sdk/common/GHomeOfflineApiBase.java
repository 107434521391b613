/*
 * Routes the SDK entry points (initialize, login, logout, pay, destroy) through a network check,
 * then into channel hooks that subclasses implement, picking the online or the offline variant.
 * The work runs on the UI thread. When the network check answers with code "0", initialize fetches
 * the app configuration, applies orientation and logging, sets initFlag and calls _init; otherwise
 * it calls _init with initFlag still false, so the offline init hook runs. The static fields are
 * shared by every instance. _login and _pay refuse until initFlag is true, and _pay also needs
 * userid, which CheckLoginStatus sets. A hook that returns false lets the base class send its
 * default callback.
 */
package com.quararex.ghome.sdk.common;

import android.app.Activity;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.SmsPayCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.callback.my_checkNetworkStatusCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.SignUtil;
import com.quararex.ghome.sdk.Version;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class GHomeOfflineApiBase extends GHomeApiBase {
	/**
	 * Static and shared across instances; assigned only on the success paths of CheckLoginStatus
	 * and cleared by logout, and _pay rejects the request while it is null.
	 */
	public static String userid;
	public static String  CHANNEL_MARKET_CODE = "";
	public static String  KEY = "";
	public static String  ChannelSDKVersion = "";
	/**
	 * Becomes true only after the online configuration has been fetched and parsed, and destroy
	 * resets it; while true, a repeated initialize skips all setup and answers code 0 at once.
	 */
	public static boolean initFlag = false;
	/**
	 * 是否是横屏
	 */
	public static boolean isLandscape = true;
	/**
	 * Starts as Landscape, is replaced by the manifest meta-data "ORIENTATION" if that parses as
	 * an int, then by the "orientation" key of the configuration JSON if present.
	 */
	public static int orientation = ScreenOrientation.Landscape;
	
	/**
	 * Holds the raw configuration string only when it parsed as a JSON object; otherwise it stays
	 * empty.
	 */
	public static String _initData = "";
	
	public String gameId = "";

	/**
	 * Called at the start of initialize, before the UI-thread block reads CHANNEL_MARKET_CODE and
	 * ChannelSDKVersion, so a subclass can set them here.
	 */
	public abstract void InitParams();
	
	/**
	 * Returning false makes _init report success with code 1; returning true leaves reporting to
	 * the subclass.
	 */
	public abstract boolean ChannelInit(Activity activity, IGHomeApi.Callback callback);
	
	public abstract boolean ChannelLogin(Activity activity, IGHomeApi.Callback callback);
	
	public abstract boolean ChannelPay(Activity activity, String orderId,
			String areaId, String productId, String itemName, String money,String extend, IGHomeApi.Callback callback);
	
	/**
	 * destroy ignores the return value.
	 */
	public boolean ChannelDestory(Activity activity){
		return false;
	}
	
	/**
	 * Chosen by _init when initFlag is false, meaning no network or a configuration that failed to
	 * parse; false makes the base report code 1.
	 */
	public boolean ChannelOfflineInit(Activity activity, IGHomeApi.Callback callback){
		return false;
	}
	
	
	
	/**
	 * Returning false makes _offlinelogin report a login success whose data holds offline=1.
	 */
	public boolean ChannelOfflineLogin(Activity activity, IGHomeApi.Callback callback){
		return false;
	}
	
	/**
	 * Returning false makes _payOffline fall back to the GamePlus SMS in-game purchase.
	 */
	public boolean ChannelOfflinePay(Activity activity, String orderId,
			String areaId, String productId, String itemName, String money,String extend, IGHomeApi.Callback callback){
		return false;
	}	
	
	
	public abstract String getChannelOrderUrl();
	/**
	 * CheckLoginStatus passes the caller's token and the 3DES cipher of "deviceid=<id>"; the
	 * cipher is an empty string if encryption threw.
	 */
	public abstract String getChannleLoginUrl(String token, String cipher);
	
	/**
	 * Runs after the base has already reported logout, and its return value is ignored.
	 */
	public boolean Channelogout(Activity activity,
			IGHomeApi.Callback callback){
		return false;
	}
	
	public String getInitData() {
		return _initData;
	}
	
	@Override
	public void initialize(final Activity activity, String gameId, final Callback callback) {
		PushLog.println("GHomeOfflineApiBase.initialize() -> "
				+ "activity=" + activity
				+ "GHome Core SDK Version=3.3.5.1"
				+ "GHome SDK Version=3.3.5.1"
				+ "channelSDK=" + ChannelSDKVersion
				+ "gameId=" + gameId
				+ "callback=" + callback
				); 
		// The log line above reads ChannelSDKVersion before this call, so on the first initialize
		// it shows the value from before InitParams ran.
		InitParams();
		this.gameId = gameId;
		GamePlus.isOfflineGame = true;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The repeat-call reply uses code 0 with no message, unlike the code 1 success
				// that _init sends.
				if (initFlag) {
					doCallback(activity, callback, 0, "",
							new HashMap<String, String>());
				} else {
					GamePlus.setMarketCode(CHANNEL_MARKET_CODE);
					GamePlus.setSdkVersion(Version.VERSION);
					GamePlus.setChannelSdkVersion(ChannelSDKVersion);
					// Game init runs before the network check, so it happens on both the online
					// and the offline path.
					GamePlus.my_initGame(activity, gameId);
					
					
					
					
					my_checkNetworkStatusCallback checkCallback = new my_checkNetworkStatusCallback() {

						@Override
						public void callback(Map data) {
							
							// Only the string "0" counts as online; a null map, a missing code or
							// any other value takes the offline branch.
							if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {

								GamePlus.my_getAppConfiguration(activity,CHANNEL_MARKET_CODE, new ConfigurationCallback() {

									@Override
									public void callback(int code, String message, String data) {
										PushLog.println("GHomeOffline.initialize() -> "+data);
										try {
											// A missing or non-numeric meta value throws and is
											// caught, leaving orientation unchanged. Example:
											// manifest "2" and a config without "orientation" give
											// 2, which is portrait.
											String strOri = ManifestUtil.getMetaData(activity,"ORIENTATION");
											orientation = Integer.parseInt(strOri);
										} catch (Exception e) {
											e.printStackTrace();
										}
										PushLog.println("GHomeOfflineApiBase.initialize() -> "+"orientation="+orientation);
										
										try {
											JSONObject mJson = new JSONObject(data);
											_initData = data;
											// Only 1 enables logging; 0, 2 or a missing key
											// disable it.
											int intLogLevel = mJson.optInt("log_enable", 0);
											orientation = mJson.optInt("orientation", orientation);
											
											
											boolean logEnabled = false;
											if (intLogLevel == 1){
												logEnabled = true;
											}
											GamePlus.setLogEnabled(logEnabled);	
																		
											// orientation 2 means portrait
											if (orientation == ScreenOrientation.Portrait) {
												isLandscape = false;
											}
											// Set before _init so that _init chooses ChannelInit
											// rather than the offline hook.
											initFlag = true;
											_init(activity, callback);
										} catch (Exception e) {
											// On a parse failure initFlag stays false, so _init
											// runs the offline init even though the network
											// answered.
											if (Assembly.showDebugLog) {
												e.printStackTrace();
											}
											PushLog.println("GHomeOffline.initialize() -> error");
											_init(activity, callback);	
										}
									}

								});
							} else {
								PushLog.println("GHomeOffline.initialize() -> offline");
								_init(activity, callback);	
							}
						}
					};
					GamePlus.my_checkNetworkStatus(activity, checkCallback);
				}
			}
		});
	}

	@Override
	public void destroy(final Activity activity) {
		PushLog.println("GHomeOfflineApiBase.destroy()->"
				+ "activity=" + activity
				);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Resetting initFlag makes the next initialize run the full network and
				// configuration sequence again.
				GamePlus.my_smsPayExit(activity);
				initFlag = false;
				ChannelDestory(activity);
			}
			
		});
	}

	@Override
	public void login(final Activity activity, final Callback callback) {
		PushLog.println("GHomeOfflineApiBase.login() ->"
				+ "activity=" + activity
				+ "callback=" + callback
				);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				my_checkNetworkStatusCallback checkCallback = new my_checkNetworkStatusCallback() {
					@Override
					public void callback(Map data) {
						// The online path needs initFlag through _login; the offline path has no
						// such check. Each path is posted back to the UI thread because the
						// callback's thread is not fixed.
						if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_login(activity, callback);
								}			
							});
						} else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_offlinelogin(activity, callback);
								}			
							});
						}
					}
				};
				GamePlus.my_checkNetworkStatus(activity, checkCallback);
							
			}			
		});		
	}


	@Override
	public void logout(final Activity activity, final Callback callback) {
		PushLog.println("GHomeOfflineApiBase.logout()->"
				+ "activity=" + activity
				+ "callback=" + callback
				);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cleared before the logout request, so online pay is refused at once even if the
				// server logout later fails.
				userid = null;
				GamePlus.my_logout(activity, new LogoutCallback() {
					@Override
					public void callback(int code, String message, Map<String, String> data) {
						if (code != 0) {//登出失败的情况
							PushLog.println("GHomeOfflineApiBase.my_logout callback ->"
									+ " code=" + code
									+ " message=" + message
									);
						}
					}
				});
				// Logout success (code 4) is reported whatever my_logout returns; its failures are
				// only logged.
				GHomeOfflineApiBase.doCallback(activity, callback,
				4, "logout success", "",
				0, "注销成功", new HashMap<String, String>());
				Channelogout(activity, callback);
			}
		});
	}
	
	@Override
	public void pay(final Activity activity, final String orderId,
			final String areaId, final String productId, final String itemName, final String money,final String extend, final IGHomeApi.Callback callback) {
		PushLog.println("GHomeOfflineApiBase.pay() ->"
				+ "activity=" + activity
				+ "orderId=" + orderId
				+ " areaId=" + areaId
				+ " productId=" + productId
				+ ",itemName=" + itemName
				+ ",money=" + money				
				+ " extend=" + extend	
				+ "callback=" + callback
				);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				my_checkNetworkStatusCallback checkCallback = new my_checkNetworkStatusCallback() {
					@Override
					public void callback(Map data) {
						// Same split as login: online goes through _pay with its init and user
						// checks, offline goes through _payOffline, which has neither.
						if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_pay(activity, orderId, areaId, productId,
											itemName, money, extend,callback);
								}			
							});
						} else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_payOffline(activity, orderId, areaId, productId,
											itemName, money, extend,callback);
								}			
							});
						}
					}
				};
				GamePlus.my_checkNetworkStatus(activity, checkCallback);							
			}		
		});
	}

	@Override
	public String getChannelCode() {
		PushLog.println("GHomeOfflineApiBase.getChannelCode() ->"+ "channelcode="+CHANNEL_MARKET_CODE);
		return CHANNEL_MARKET_CODE;
	}
	
	
	/**
	 * The chain is handshake, then a signed POST to the channel login URL, then parsing of the
	 * result. The return value is always true, and every outcome arrives through the callback.
	 */
	public boolean CheckLoginStatus(final Activity activity, final String token, final Callback callback){ 
		PushLog.println("GHomeOfflineApiBase.CheckLoginStatus() ->"+ "activity=" + activity);
		
		GamePlus.my_handshake(activity, new my_handshakeCallback() {
	
			@SuppressWarnings("rawtypes")
			@Override
			public void callback(Map<?, ?> data) {    
				
				if (data != null && data.get("code") != null
						&& "0".equals(data.get("code"))) {
					
					
					String deviceId = GamePlus.getDeviceId(activity);
					// The same "deviceid=<id>" string is both signed and encrypted, and the sign
					// travels with the request.
					String signData = "deviceid=" + deviceId;
					String sign = SignUtil.sign(signData);
					String cipher = "";
					
					try {
						cipher = DESUtil.des3encrypt(signData, Config.RANDOM_KEY);
					} catch (Exception e) {
						e.printStackTrace();
					}
					

					GLRequestExecutor.doAsync(new GLPostRequest(getChannleLoginUrl(token,cipher), "", sign) {
						@SuppressWarnings("rawtypes")
						@Override
						protected void onSuccess(Map<?, ?> map) {
							Map<String, String> data = new HashMap<String, String>();
							try {
								String dataStr = (String) map.get("data");
								PushLog.println("GHomeOfflineApiBase.CheckLoginStatus() ->"+ "dataStr received");
		 						LoginInfoModel mLoginInfoModel = JsonUtils.bindData(dataStr, LoginInfoModel.class);
								final String phone = mLoginInfoModel.getPhone();
								final String ticket = mLoginInfoModel.getTicket();
								final String activation = mLoginInfoModel.getActivation();
								String tempUserId = mLoginInfoModel.getUserid();
								// When the model's userid is empty, the "user_id" key is read
								// instead; getString throws if that key is absent, which ends in
								// the login-failed callback.
								if (tempUserId.equals("")) {
									JSONObject mjson = new JSONObject(dataStr);						
									tempUserId = mjson.getString("user_id");
								}
								final String auserid = tempUserId;
								
								 
								// Only userid and ticket are stored in GamePlus; phone and
								// activation go only to the callback.
								LoginInfoModel loginInfo = new LoginInfoModel();
								loginInfo.setUserid(auserid);
								loginInfo.setTicket(ticket);
								GamePlus.setLoginInfo(activity, loginInfo);
								
								// Activation "1" shows the activation view first. Result code -100
								// reports a login cancel and leaves userid unchanged; any other
								// code stores userid and reports success.
								if("1".equals(activation)){
									my_activateCodeCallback activateCodecall = new my_activateCodeCallback() {
										@Override
										public void callback(int code, Map<?, ?> mdata) {
											Map<String, String> mydata = new HashMap<String, String>();
											if(-100 == code){
												doToastAndCallback(activity, callback, Constants.ERROR_CODE_LOGIN_CANCEL, Constants.getErrorMsg(Constants.ERROR_CODE_LOGIN_CANCEL),mydata);
											}else{
												PushLog.println("GHomeOffline.login() activeCode callback code="+ mdata.get("code"));
												mydata.put("phone", phone);
												mydata.put("ticket", ticket);	
												mydata.put("userid", auserid);
												userid = auserid; 
												doCallback(activity, callback, 2, "activate and login success", "", 0, "激活并登陆成功",mydata);
												
											}
										}
									};
									// Derived from orientation rather than isLandscape: only the
									// Portrait value gives true.
									boolean isPortrait = false;
									if (orientation == ScreenOrientation.Portrait) {
										isPortrait = true;
									}	
									GamePlus.my_activateView(activity,activateCodecall,false,isPortrait);
								}else{
									data.put("phone", phone);
									data.put("ticket", ticket);	
									data.put("userid", auserid);
									userid = auserid;
									doCallback(activity, callback, 2, "login success", "", 0, "登陆成功",data);
								}
								
							} catch (Exception e) {
								// Any exception while parsing reports ERROR_LOGIN_FAILED together
								// with the still-empty data map.
								e.printStackTrace();
								doToastAndCallback(activity, callback, 2, "login failed:" + e.getMessage(), "", Constants.ERROR_LOGIN_FAILED, Constants.getErrorMsg(Constants.ERROR_LOGIN_FAILED), data);
							}
						}
		
						@SuppressWarnings("rawtypes")
						@Override
						protected void onFailure(Map<?, ?> map) {
							// A failure map carrying "message" becomes ERROR_SERVER_RETURN with
							// the server's text; anything else is treated as a network timeout.
							if(map != null && map.get("message") != null){
								doToastAndCallback(activity, callback, 2,Constants.getErrorMsg(Constants.ERROR_SERVER_RETURN)+ ":"+map.toString(),"", Constants.ERROR_SERVER_RETURN, map.get("message").toString(), new HashMap<String,String>());
							}else{
								doToastAndCallback(activity, callback, 2,Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),"", Constants.ERROR_NETWORK_TIMEOUT, Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT), new HashMap<String,String>());
							}
						}
					});
					
				} else {				
					// A failed handshake is reported as a network timeout, the same as a failed
					// POST without a message.
					doToastAndCallback(activity, callback, 2,Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),"", Constants.ERROR_NETWORK_TIMEOUT, Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT), new HashMap<String,String>());
				}
			}
				
		});		
		return true;
		
	}
	
	/**
	 * Both branches send the same code 1 success when their hook returns false; only the hook
	 * differs.
	 */
	private void _init(final Activity activity, final Callback callback) {
		PushLog.println("GHomeOfflineApiBase._init() ->"+ "activity=" + activity+",callback="+callback +",initFlag="+initFlag);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (initFlag) {
					if (!ChannelInit(activity, callback)) {
						doCallback(activity, callback, 1, "initialize success", "",0, "初始化成功",new HashMap<String, String>());
					} 
				} else {
					if(!ChannelOfflineInit(activity, callback)){
						doCallback(activity, callback, 1, "initialize success", "",0, "初始化成功",new HashMap<String, String>());
					}
				}	
			}
		});
	}
	
	
	/**
	 * Already runs on the UI thread through login, so ChannelLogin is called directly.
	 */
	private boolean _login(Activity activity, Callback callback) {
		PushLog.println("GHomeOfflineApiBase._login() ->"+ "activity=" + activity+",callback="+callback +",initFlag="+initFlag);
		if (!initFlag) {
			doCallback(activity, callback, Constants.ERROR_INIT_NOT_FINISHED, "没有初始化", new HashMap<String, String>());
			return false;
		} else {
			return ChannelLogin(activity, callback);
		}
	}
	
	/**
	 * Checks neither initFlag nor userid and does not set userid, so a later online _pay still
	 * needs a CheckLoginStatus success. It always returns true.
	 */
	private boolean _offlinelogin(Activity activity, Callback callback) {
		PushLog.println("GHomeOfflineApiBase._offlinelogin() ->"+ "activity=" + activity+",callback="+callback +",initFlag="+initFlag);
		
		if(!ChannelOfflineLogin(activity, callback)){
			Map<String, String> backData = new HashMap<String, String>();
			backData.put("offline", "1");
			doCallback(activity, callback, 2, "login success", "",0, "登录成功",backData);
		}		
		return true;
	}	
			
	/**
	 * Init is checked before login, so an uninitialized call reports ERROR_INIT_NOT_FINISHED even
	 * when userid is also null; ChannelPay's return value is ignored.
	 */
	private void _pay(Activity activity, String orderId, String areaId,
			String productId, String itemName, String money,String extend, Callback callback) {
		PushLog.println("GHomeOfflineApiBase._pay() ->"
				+ "activity=" + activity
				+ "orderId=" + orderId
				+ " areaId=" + areaId
				+ " productId=" + productId
				+ " extend=" + extend
				+ "callback=" + callback
				);
		
		if (!initFlag) {
			doCallback(activity, callback, Constants.ERROR_INIT_NOT_FINISHED, "没有初始化", new HashMap<String, String>());
			return ;
		}
		if (userid == null) {
			doToastAndCallback(activity, callback,
					Constants.ERROR_USER_NOT_LOGIN,
					Constants.getErrorMsg(Constants.ERROR_USER_NOT_LOGIN),
					new HashMap<String, String>());
			return;
		}	
		

		ChannelPay(activity, orderId, areaId, productId, itemName, money, extend, callback);

	}

	
	/**
	 * No init or login check runs here. In the SMS fallback, the code, message and data from
	 * SmsPayCallback are passed on as they are, and smsType is not used.
	 */
	private void _payOffline(final Activity activity, final String orderId, final String areaId,
			final String productId, final String itemName, final String money,final String extend, final Callback callback) {
		PushLog.println("GHomeOfflineApiBase._payOffline() ->"
				+ "activity=" + activity
				+ "orderId=" + orderId
				+ " areaId=" + areaId
				+ " productId=" + productId
				+ " extend=" + extend
				+ "callback=" + callback
				);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!ChannelOfflinePay(activity, orderId, areaId, productId,itemName, money, extend, callback)){
					GamePlus.my_smsPayInGameProduct(activity, productId,itemName, money, new SmsPayCallback() {
						@Override
						public void callback(SMSTYPE smsType, int code,
								String message, Map<String, String> data) {
							doToastAndCallback(activity, callback, code, message, data);	
						}
					});
				}
			}
		});
	}
	
	
	
	
}
