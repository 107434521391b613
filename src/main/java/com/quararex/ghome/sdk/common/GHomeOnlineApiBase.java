/*
 * Abstract base for an online channel integration: it turns the public initialize, login, pay,
 * logout and destroy calls into work posted on the activity's UI thread, then hands the
 * channel-specific steps to abstract Channel* methods that a subclass supplies. initialize fetches
 * app configuration through GamePlus, records orientation and logging from it, and sets initFlag.
 * login and both pay paths refuse to go on until initFlag is set, and pay also needs userid.
 * CheckLoginStatus is the only code here that sets userid, after a handshake and a signed server
 * check of a channel token. logout clears userid and destroy clears initFlag.
 */
package com.quararex.ghome.sdk.common;

import android.app.Activity;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.nornetia.gameplus.util.SignUtil;
import com.quararex.ghome.sdk.Version;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class GHomeOnlineApiBase extends GHomeApiBase {
	/**
	 * Passed to GamePlus and written to logs. initialize calls InitParams before the UI-thread
	 * work reads this and CHANNEL_MARKET_CODE, so a subclass can assign both there.
	 */
	public String ChannelSDKVersion="";
    public String CHANNEL_MARKET_CODE = "";
    /**
     * Non-null only after a login completes in CheckLoginStatus. Both _pay overloads refuse to run
     * while it is null, and logout sets it back to null.
     */
    public String userid;
    /**
     * Set only once the configuration callback parses its JSON, and cleared by destroy. While it
     * is false, _init reports failure, and _login and _pay report that initialization is not
     * finished.
     */
    public boolean initFlag=false;
    public boolean hasLogin=false;
    /**
     * Cleared by the configuration callback when orientation is Portrait; no code here sets it to
     * true again.
     */
    public boolean isLandscape=true;	
    /**
     * Raw configuration JSON, stored only after it parses, so after a failed first parse it is
     * still the empty string.
     */
    public String _initData="";
    public String KEY="";
    /**
     * Starts as Landscape and is replaced by the configuration's orientation value when that key
     * is present. CheckLoginStatus reads it to choose a portrait activation view.
     */
    public int orientation=ScreenOrientation.Landscape;
    public String gameId="";

	public abstract String getChannelOrderUrl();
	/**
	 * CheckLoginStatus calls this with the channel token and the 3DES-encrypted device-id string;
	 * that string is empty if encryption threw.
	 */
	public abstract String getChannleLoginUrl(String token,String cipher);
	/**
	 * Called at the start of initialize, before the UI-thread work reads CHANNEL_MARKET_CODE and
	 * ChannelSDKVersion.
	 */
	abstract protected void InitParams();
    /**
     * Runs only after initFlag is set. Returning true tells _init that the subclass answers the
     * callback itself; returning false makes _init report a default success.
     */
    public abstract boolean ChannelInit(Activity activity,
			String initData, final Callback callback);

	/**
	 * Reached only through _login once initFlag is set; its return value becomes _login's result.
	 */
	public abstract boolean ChannelLogin(Activity activity,
			final Callback callback);

	/**
	 * Reached only once initFlag is set and userid is non-null.
	 */
	public abstract boolean ChannelPay(final Activity activity,
			final String orderId, final String areaId, final String productId,
			final String extend, final Callback callback);

	/**
	 * Called on the UI thread after initFlag has been cleared.
	 */
	public abstract boolean ChannelDestory(Activity activity);
	
	
	public abstract boolean ChannelPay(final Activity activity,
			final String orderId, final String areaId, final String itemName,final String money,
			final String extend, final Callback callback);
	
	/**
	 * logout calls this right after issuing my_logout, without waiting for its callback. Only this
	 * method receives the caller's callback.
	 */
	public abstract boolean Channelogout(final Activity activity,
			final Callback callback);
	/**
	 * Body for the login-check POST. This default sends an empty string.
	 */
	public String getChannelPostData(String ticket,String cipher){
 		return "";
	}
	
	
	/**
	 * Records gameId, calls InitParams and marks GamePlus as online, then does the rest on the UI
	 * thread. Once a call has succeeded, a later call returns code 0 without a new configuration
	 * request. After a failed attempt, calling again repeats the whole setup until destroy clears
	 * initFlag.
	 */
	@Override
	public void initialize(final Activity activity, 
			final String gameId,
			final Callback callback) {
		this.gameId=gameId;
		PushLog.println("GHomeOnlineApiBase.initialize() -> "
				+ "activity=" + activity + "GHome Core SDK Version=3.3.5.1" + "GHome SDK Version=3.3.5.1" + "channelSDK=" + ChannelSDKVersion
				+ "gameId=" + gameId 
				+ "callback=" + callback);
		
        InitParams();
		GamePlus.isOfflineGame = false;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Already initialized: answer at once with code 0 instead of repeating the
				// GamePlus setup.
				if(initFlag){
					doCallback(activity, callback, 0,
							"", new HashMap<String, String>());
					return;
				}
				// The market code and versions are given to GamePlus before my_initGame and before
				// the configuration request, which uses the same market code.
				GamePlus.setMarketCode(CHANNEL_MARKET_CODE);
				GamePlus.setSdkVersion(Version.VERSION);
				GamePlus.setChannelSdkVersion(ChannelSDKVersion);
				GamePlus.my_initGame(activity, gameId);
				
				 GamePlus.my_getAppConfiguration(activity, CHANNEL_MARKET_CODE, new ConfigurationCallback(){

							@Override
							public void callback(int code, String message,
									String data) {
								PushLog.println("GHomeOnline.initialize() -> " + data);
								PushLog.println("GHomeOnlineApiBase.initialize() -> "
										+ "orientation="+orientation);
								
								// For data such as {"log_enable":1,"orientation":2}, logging is
								// turned on, and because 2 is ScreenOrientation.Portrait,
								// isLandscape becomes false. A missing orientation key keeps the
								// current value.
								try {
									JSONObject mJson = new JSONObject(data);
									_initData = data;
									// Any log_enable other than 1 turns GamePlus logging off,
									// including a missing key, which reads as 0.
									int intLogLevel=mJson.optInt("log_enable",0);
									orientation=mJson.optInt("orientation", orientation);
									GamePlus.setLogEnabled(intLogLevel==1);
									if(orientation==ScreenOrientation.Portrait){
										isLandscape=false;
								    }
									// initFlag is set only after the fields above have parsed, so
									// the _init call below reports success.
									initFlag=true;
									
								    PushLog.println("000000000---_init before");
							     	_init(activity, _initData, callback);		
								} catch (Exception e) {
									if(Assembly.showDebugLog){
										e.printStackTrace();
									}
									PushLog.println("GHomeOnline.initialize() -> error");
							     	// initFlag is still false on this path, so _init reports the
							     	// init-failed error. _initData keeps whatever it held before.
							     	_init(activity, _initData, callback);
								}
							}	
				 });

				
			}
		});
	}

	/**
	 * Posts to the UI thread and calls _login there. _login's boolean result is dropped, so the
	 * caller learns the outcome only through the callback.
	 */
	@Override
	public void login(final Activity activity, Callback callback) {
		PushLog.println("GHomeOnlineApiBase.login() ->"
				+ "activity=" + activity 
				+ "callback=" + callback);
		//检测sdk是否已经初始化
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				 _login(activity, callback);	
			}
		});

	}

	/**
	 * Both pay overloads only log and post to the UI thread; the init and login checks happen in
	 * the matching _pay.
	 */
	@Override
	public void pay(final Activity activity,final String orderId,final String areaId,
			final String productId, final String extend, final Callback callback) {
		PushLog.println("GHomeOnlineApiBase.pay() 1 ->"
				+ "activity=" + activity + "orderId=" + orderId +" areaId=" +areaId+ " productId="
				+ productId + " extend=" +extend
				+"callback=" + callback);
		//检测sdk是否已经初始化
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				 PushLog.println("开始执行_pay() 1");		
				 _pay(activity, orderId, areaId, productId, extend, callback);	
			}
		});	
	}

	@Override
	public void pay(final Activity activity,final String orderId,
			final String areaId, final String itemName,final String money,final String extend,final Callback callback) {
		PushLog.println("GHomeOnlineApiBase.pay() 3 ->"
				+ "activity=" + activity + "orderId=" + orderId +" areaId=" +areaId+ " itemName="
				+ itemName + " money=" + money+ " extend=" +extend
				+"callback=" + callback);
		//检测sdk是否已经初始化
		activity.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				PushLog.println("开始执行_pay() 2");
				_pay(activity,orderId,areaId, itemName,money, extend,callback);	
			}
		});
		
	}

	@Override
	public void logout(final Activity activity, final Callback callback) {
		PushLog.println("GHomeOnlineApiBase.logout()->"
				+"activity=" + activity + "callback=" + callback);
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// userid is cleared before the logout requests, so any pay from now on reports
				// not-logged-in until a new login completes.
				userid = null;
				GamePlus.my_logout(activity, new LogoutCallback(){
					@Override
					public void callback(int code, String message,
							Map<String, String> data) {
						// my_logout errors are only logged; they never reach the caller.
						if (code != 0) {
							PushLog.println("GHomeOnlineApiBase.my_logout callback ->"
									+ " code=" + code+ " message="+ message);
						}
					}});
				PushLog.println("GHomeOnlineApiBase.logout()-> Channellogout");
				Channelogout(activity, callback);
			}
		});
	}

	public String getChannelCode() {
		PushLog.println("GHomeOnlineApiBase.getChannelCode() ->"
				+ "channelcode=" + CHANNEL_MARKET_CODE);
		return CHANNEL_MARKET_CODE;
	}	

	@Override
	public void destroy(final Activity activity) {
		PushLog.println("GHomeOnlineApiBase.destroy()->"+ "activity=" + activity);
		
 		activity.runOnUiThread(new Runnable() {

 			@Override
 			public void run() {
 				// initFlag is cleared before ChannelDestory, so a later initialize runs the full
 				// GamePlus setup again.
 				initFlag=false;
 				ChannelDestory(activity);
			}
 			
 		});

	}
	
	

	/**
	 * Posts again to the UI thread and decides the result of initialize: failure when initFlag is
	 * false, the subclass's own reporting when ChannelInit returns true, otherwise a default
	 * success with codes 1 and 0. The _initData parameter shadows the field of the same name.
	 */
	private void _init(final Activity activity, String _initData,final Callback callback) {
		PushLog.println("GHomeOnlineApiBase._init() ->"
				+ "activity=" + activity 
				+ ",callback=" + callback
				+ ",initFlag=" + initFlag);
   		activity.runOnUiThread(new Runnable() {
     			@Override
     			public void run() {
                    if(!initFlag){
                      doToastAndCallback(activity, callback, 1, "initialize failed", "", Constants.ERROR_INIT_FAILED, Constants.getErrorMsg(Constants.ERROR_INIT_FAILED), new HashMap<String, String>());
			          return;
			        }
                    if(ChannelInit(activity,_initData,callback)){
                     return;
                    }
			       //默认成功
			       doCallback(activity, callback, 1,
							"initialize success",
							"", 0, "初始化成功",
							new HashMap<String, String>());
			        }
			});
		   	
	}


  /**
   * When initialization has not completed, reports ERROR_INIT_NOT_FINISHED and returns false;
   * otherwise returns whatever ChannelLogin returns.
   */
  private boolean _login(final Activity activity,final Callback callback){
		PushLog.println("GHomeOnlineApiBase._login() ->"
				+ "activity=" + activity
				+",callback=" + callback+",initFlag=" + initFlag);
		if(!initFlag){
  			  doCallback(activity, callback,
						Constants.ERROR_INIT_NOT_FINISHED,
						"没有初始化",
						new HashMap<String, String>());
  			  return false;
		}
        return ChannelLogin(activity, callback);
    }
 
  /**
   * The checks run in order, initialization first and login second, so a call made before
   * initialize reports init-not-finished even when no user is logged in.
   */
  private void _pay(final Activity activity,
				final String orderId, String areaId,
				final String productId, String extend,
				final Callback callback){
		PushLog.println("GHomeOnlineApiBase._pay() 1 ->"
				+ "activity=" + activity + "orderId=" + orderId +" areaId=" +areaId+ " productId="
				+ productId + " extend=" +extend
				+"callback=" + callback);
  		if(!initFlag){
  			doCallback(activity, callback,
						Constants.ERROR_INIT_NOT_FINISHED,
						"没有初始化",
						new HashMap<String, String>());
  			return;
  		}
  		if(userid==null){
  			doToastAndCallback(activity, callback,
  					Constants.ERROR_USER_NOT_LOGIN,
  					Constants.getErrorMsg(Constants.ERROR_USER_NOT_LOGIN) , 
  					new HashMap<String, String>());
   			return;
  		}
	    ChannelPay(activity, orderId, areaId, productId, extend, callback);
	}
  
  /**
   * Same two checks as the productId overload, ahead of the itemName/money ChannelPay.
   */
  private void _pay(final Activity activity,final String orderId,
			String areaId, final String itemName,String money,String extend,
			final Callback callback){
	PushLog.println("GHomeOnlineApiBase._pay() 3->"
			+ "activity=" + activity + "orderId=" + orderId +" areaId=" +areaId+ " itemName="
			+ itemName + " money=" + money+ " extend=" +extend
			+"callback=" + callback);
		if(!initFlag){
			doCallback(activity, callback,Constants.ERROR_INIT_NOT_FINISHED,
					"没有初始化",
					new HashMap<String, String>());
			return;
		}
		if(userid==null){
			doToastAndCallback(activity, callback, Constants.ERROR_USER_NOT_LOGIN,
					Constants.getErrorMsg(Constants.ERROR_USER_NOT_LOGIN), 
					new HashMap<String, String>());
			return;
		}
        ChannelPay(activity, orderId, areaId,itemName,money,extend, callback);	
	}

  /**
   * Checks a channel token and completes login asynchronously; the result reaches the caller only
   * through callback. The chain runs: a GamePlus handshake, then a signed and encrypted device-id
   * payload, then a POST to the subclass's login URL, then parsing the response into a user id,
   * with an optional activation step.
   */
  public boolean CheckLoginStatus(final Activity activity,
		  final String token, final Callback callback) {
	PushLog.println("GHomeOnlineApiBase.CheckLoginStatus() ->"
			+ "activity=" + activity + ", tocken=" 	+ token);

	GamePlus.my_handshake(activity, new my_handshakeCallback() {

				@Override
				public void callback(Map<?, ?> data) {
					// Only a handshake map whose code is the string "0" goes on. Anything else,
					// including a null map, is reported as a network timeout.
					if (null != data && null != data.get("code")
							&& "0".equals(data.get("code"))) {
						
						String deviceId = GamePlus.getDeviceId(activity);
						// The same deviceid=<id> string is both signed and encrypted. If
						// encryption throws, the error is only printed, cipher stays empty, and
						// the request is still sent.
						final String tempData = "deviceid=" + deviceId;
						final String sign = SignUtil.sign(tempData);
						String cipher = "";
						try {
							cipher = DESUtil.des3encrypt(tempData, Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
						}
					 	GLRequestExecutor
								.doAsync(new GLPostRequest(getChannleLoginUrl(token,cipher),
										getChannelPostData(token,cipher),sign) {
						
				@Override
				protected void onSuccess(final Map<?, ?> map) {
					Map<String, String> data = new HashMap<String, String>();
					try {
						// The response's data field is itself a JSON string, which is bound into
						// LoginInfoModel. Any exception from here on ends in the login-failed
						// report below.
						String dataStr = (String) map.get("data");
						PushLog.println("GHomeOfflineApiBase.CheckLoginStatus() ->"
								+ "dataStr=" + dataStr);
						LoginInfoModel mLoginInfoModel = JsonUtils
								.bindData(dataStr, LoginInfoModel.class);
						String phone = mLoginInfoModel.getPhone();
						String ticket = mLoginInfoModel.getTicket();
						String activation = mLoginInfoModel.getActivation();
						String tempUserId = mLoginInfoModel.getUserid();
						// If the model's user id is empty, the user_id from the raw JSON is used
						// instead. getString throws when that key is absent, and a null model id
						// throws NullPointerException; both end as login failed.
						if(tempUserId.equals("")){
							JSONObject mjson = new JSONObject(dataStr);
							tempUserId = mjson.getString("user_id");
						}
						final String auserid=tempUserId;
						// 存储用户内容
						LoginInfoModel loginInfo = new LoginInfoModel();
						loginInfo.setUserid(auserid);
						loginInfo.setTicket(ticket);
						// The user id and ticket are stored with GamePlus before any activation,
						// so they stay stored even if activation is then cancelled.
						GamePlus.setLoginInfo(activity, loginInfo);
						// When activation is "1", the user must pass the activation view before
						// userid is set; any other value logs in directly.
						if ("1".equals(activation)) {
							my_activateCodeCallback activateCodecall = new my_activateCodeCallback(){
								@Override
								public void callback(int code, Map<?, ?> mdata) {
									Map<String, String> mydata = new HashMap<String, String>();
									// Code -100 is reported as a login cancel, with an empty map
									// and userid left unchanged; every other code counts as
									// success.
									if(code==-100) {
										doToastAndCallback(activity, callback,Constants.ERROR_CODE_LOGIN_CANCEL,
												Constants.getErrorMsg(Constants.ERROR_CODE_LOGIN_CANCEL), 
												mydata);
										return;
									}else{
										PushLog.println("GHomeOffline.login() activeCode callback code="+mdata.get("code"));
										mydata.put(
												"phone",phone);
										mydata.put(
												"ticket",
												ticket);
										mydata.put(
												"userid",
												auserid);
										userid=auserid;
										doCallback(activity, callback,
												2,
												"activate and login success",
												"",0,"激活并登录成功", mydata);
		                                return;
									}
								}
							};
							
							// A Portrait orientation from configuration selects the portrait
							// activation layout; Auto and Landscape both use the other layout.
							boolean isPortrait=false;
							if(orientation==ScreenOrientation.Portrait){
								isPortrait=true;
						    }
							GamePlus.my_activateView(activity,activateCodecall,false,isPortrait);
						}else{
							// Direct login: the caller gets phone, ticket and userid, and userid
							// is set so that pay can proceed.
							data.put("phone", phone);
							data.put("ticket", ticket);
							data.put("userid", auserid);
							userid=auserid;
							doCallback(activity, callback,
									2,
									"login success",
									"",0,"登录成功",data);
						}
					} catch (Exception e) {
						// Parsing and storing errors are reported as ERROR_LOGIN_FAILED, with the
						// exception message added to the text.
						e.printStackTrace();
						doToastAndCallback(activity, callback,
								2,
								"login failed:" + e.getMessage(),
								"",Constants.ERROR_LOGIN_FAILED,Constants.getErrorMsg(Constants.ERROR_LOGIN_FAILED),data);
                         return;
					}
				}
				@Override
				protected void onFailure(final Map<?, ?> map) {
					// A failure with no map or no message is treated as a timeout. Otherwise the
					// server's message is passed through, and the whole map is added to the text.
					if (map==null||map.get("message")==null) {
						doToastAndCallback(activity, callback,
								2,
								Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
								"",Constants.ERROR_NETWORK_TIMEOUT,Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
								new HashMap<String, String>());
						return;
					}else{
					    doToastAndCallback(activity, callback,
							2,
							Constants.getErrorMsg(Constants.ERROR_SERVER_RETURN)+":"+map.toString(),
							"",Constants.ERROR_SERVER_RETURN,map.get("message").toString(),
							new HashMap<String, String>());
					}
				}
	});
		 }else{
			 doToastAndCallback(activity, callback,
					2,
					Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
					"",Constants.ERROR_NETWORK_TIMEOUT,Constants.getErrorMsg(Constants.ERROR_NETWORK_TIMEOUT),
					new HashMap<String, String>());
		  }
        }});
     // Returned before any network work finishes, so true means only that the check was started.
     return true;
}
}
