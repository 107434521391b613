/*
 * Provides an abstract base for IGHomeApi that forwards engine, environment, area login, ticket
 * and configuration requests to GamePlus, posting them to the activity's UI thread when an
 * activity is given. Results come back through the static doCallback helpers. These rewrite the
 * message via ErrorCodeUtil and deliver it to the caller's Callback, either on the UI thread or
 * inline; the eight-argument forms also pass the result to logReport. doExtend parses role data
 * for two commands, answers the caller, then signs, URL-encodes and 3DES-encrypts a report that is
 * posted asynchronously to the reportRole endpoint. Lifecycle, float icon, QR code and pay methods
 * only log.
 */
package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.config.Config;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.log.LogReport;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract, so it is only used through subclasses.
 */
public abstract class GHomeApiBase implements IGHomeApi {

	@Override
	public void setGameEngine(String engine) {
		PushLog.println("GHomeApiBase.setGameEngine() -> gameEngine="
				+ engine);

		GamePlus.setGameEngine(engine);

		PushLog.println("GHomeApiBase.setGameEngine() -> end");
	}

	@Override
	public void setReleaseEnvironment(boolean isRelease) {

		PushLog.println("GHomeApiBase.setReleaseEnvironment() -> release="
				+ isRelease);

		GamePlus.setReleaseEnvironment(isRelease);

		PushLog.println("GHomeApiBase.setReleaseEnvironment() -> end");
	}

	@Override
	public void loginArea(final Activity activity, final String areaId) {
		PushLog.println("GHomeApiBase.loginArea() -> areaId=" + areaId);
		// There is no null check here, so activity must be non-null or runOnUiThread throws.
		activity.runOnUiThread(new Runnable() {

			public void run() {
				GamePlus.my_setGameArea(activity, areaId);
				PushLog.println("GHomeApiBase.loginArea() -> end");
			}
		});
	}
	
	@Override
	public void loginArea(final Activity activity, final String areaId, final String groupId) {
		PushLog.println("GHomeApiBase.loginArea() -> areaId=" + areaId);
		activity.runOnUiThread(new Runnable() {

			public void run() {
				GamePlus.my_setGameArea(activity, areaId, groupId);
				PushLog.println("GHomeApiBase.loginArea() -> end");
			}
		});
	}

	

	@Override
	public void switchAccount(final Activity activity, final Callback callback) {
		PushLog.println("GHomeApiBase.switchAccount() -> ");
		// Login starts only inside the logout callback, so it never overlaps the logout. The
		// logout result code is ignored, so login runs even if logout failed.
		logout(activity, new Callback() {
			@Override
			public void callback(int code, String msg, Map<String, String> data) {
				login(activity, callback);
				PushLog.println("GHomeApiBase.switchAccount() -> end");
			}
		});
	}

	@Override
	public void getTicket(final Activity activity, final String appId, final String areaId,
			final Callback callback) {
		PushLog.println("GHomeApiBase.getTicket() ->appId=" + appId + " areaId=" + areaId);
		GetTicketCallback cb = new GetTicketCallback() {
			@Override
			public void callback(int ret, String errCode, Map<String, String> data) {
				// The ticket's ret becomes the callback code, and errCode serves as both the log
				// description and the message. Type 5 tags the log entry.
				doCallback(activity, callback, 5, errCode, "", ret, errCode, data);
			}
		};

		// With an activity, the GamePlus call is posted to the UI thread. Without one, it runs on
		// the caller's thread with null passed through.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					GamePlus.my_getTicket(activity, appId, areaId, cb);
				}
			});
		} else {
			GamePlus.my_getTicket(activity, appId, areaId, cb);
		}
	}

	@Override
	public void pause(Activity activity) {
		// These lifecycle hooks only log and keep no state.
		PushLog.println("GHomeApiBase.pause()");
	}

	@Override
	public void resume(Activity activity) {
		PushLog.println("GHomeApiBase.resume()");
	}

	@Override
	public void stop(Activity activity) {
		PushLog.println("GHomeApiBase.stop()");
	}

	@Override
	public void start(Activity activity) {
		PushLog.println("GHomeApiBase.start()");
	}

	@Override
	public void restart(Activity activity) {
		PushLog.println("GHomeApiBase.restart()");
	}

	@Override
	public void create(Activity activity) {
		PushLog.println("GHomeApiBase.create()");
	}

	@Override
	public void showFloatIcon(Activity activity, boolean show, int location) {
		PushLog.println("GHomeApiBase.showFloatIcon() ->show="+show+" position="+location);
	}

	@Override
	public void getAreaConfig(final Activity activity, final Callback callback) {
		PushLog.println("GHomeApiBase.getAreaConfig()");
		ConfigurationCallback cb = new ConfigurationCallback() {
			@Override
			public void callback(int ret, String errCode, String data) {
				Map<String, String> map = new HashMap<String, String>();
				// The raw configuration string is wrapped under the single key data, so callers
				// read it with data.get("data").
				map.put("data", data);
				doCallback(activity, callback, 6, errCode, "", ret, errCode, map);
			}
		};
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					GamePlus.my_getAreaConfiguration(cb);
				}
			});
		} else {
			GamePlus.my_getAreaConfiguration(cb);
		}
	}

	@Override
	public void getProductConfig(final Activity activity, final Callback callback) {
		PushLog.println("GHomeApiBase.getProductConfig()");
		ConfigurationCallback cb = new ConfigurationCallback() {
			@Override
			public void callback(int ret, String errCode, String data) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("data", data);
				doCallback(activity, callback, 7, errCode, "", ret, errCode, map);
			}
		};
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					GamePlus.my_getProductConfiguration(cb);
				}
			});
		} else {
			GamePlus.my_getProductConfiguration(cb);
		}
	}
	@Override
	public void doExtend(Activity activity, int command, Map<String, String> params, Callback callback) {
		PushLog.println("GHomeApiBase.doExtend() ->command="+command+" params="+params);

		// from doubles as a flag. It stays empty unless one of the two recognised commands parses
		// successfully, and that emptiness later decides whether the unsupported reply is sent.
		Boolean submit = false;
		String from = "";
		String areaId = "";
		String level = "";
		String roleName = "";
		
		//回调信息
		Map<String, String> map = new HashMap<String, String>();

		
		if(command==EXTEND_COMMAND_SUBMIT_EXTEND_DATA){
			// A null params map or a missing data entry ends the call with ERROR_PARAMS_ERROR
			// before anything is sent.
			if(params==null || params.get("data")==null){
				doCallback(activity, callback, Constants.ERROR_PARAMS_ERROR, Constants.getErrorMsg(Constants.ERROR_PARAMS_ERROR), new HashMap<String, String>() );
				return;
			}
			// Removing ucAction mutates the caller's params map. The JSON is parsed from data and
			// is not affected.
			params.remove("ucAction");
			String data = params.get("data");
			JSONObject json = null;
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				e.printStackTrace();
				doCallback(activity, callback, Constants.ERROR_PARAMS_ERROR, Constants.getErrorMsg(Constants.ERROR_PARAMS_ERROR), new HashMap<String, String>());
				return;
			}
			// optString yields an empty string for missing keys, so absent fields are signed and
			// sent as empty values instead of failing.
			areaId = json.optString("zoneId");
			level = json.optString("roleLevel");
			roleName = json.optString("roleName");
			PushLog.println("GHomeApiBase.doExtend() ->json after delete ucAction : " + json);
			
			from = "2";
			submit = true;
			PushLog.println("GHomeApiBase.doExtend()->SUBMIT_EXTEND_DATA" );
			// The caller gets success as soon as parsing works. The report below runs afterwards,
			// and its outcome is only logged, never passed to the callback.
			doCallback( activity, callback, 0, "", map);
		}else if(command==EXTEND_COMMAND_CREATE_NEW_ROLE){
			if(params==null || params.get("data")==null){
				doCallback( activity, callback, Constants.ERROR_PARAMS_ERROR, Constants.getErrorMsg(Constants.ERROR_PARAMS_ERROR), new HashMap<String, String>());
				return;
			}
			params.remove("ucAction");
			String data = params.get("data");
			JSONObject json = null;
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				e.printStackTrace();
				doCallback(activity, callback, Constants.ERROR_PARAMS_ERROR, Constants.getErrorMsg(Constants.ERROR_PARAMS_ERROR), new HashMap<String, String>());
				return;
			}
			areaId = json.optString("zoneId");
			level = json.optString("roleLevel");
			roleName = json.optString("roleName");
			PushLog.println("GHomeApiBase.doExtend() ->json after delete ucAction : " + json);
			// from is 1 for a new role and 2 for submitted extend data. The value goes into both
			// the signature and the request body.
			from = "1";
			submit = true;
			PushLog.println("GHomeApiBase.doExtend()->CREATE_NEW_ROLE" );
			doCallback( activity, callback, 0, "", map);
		}
		if (submit) {
			// The signature covers raw, unencoded values in alphabetical key order. For example,
			// zoneId 7, roleLevel 30, roleName Bob and command CREATE_NEW_ROLE sign
			// "areaId=7&from=1&level=30&roleName=Bob".
			String sign = SignUtil.sign("areaId=" + areaId + "&from=" + from + "&level=" + level
					+ "&roleName=" + roleName);
			// The body uses URL-encoded values in a different order, so the example body is
			// "roleName=Bob&level=30&from=1&areaId=7". The server side must rebuild the signed
			// order itself.
			String roleNameParam = "roleName=" + EncoderUtil.encode(roleName);
			String levelParam = "&level=" + EncoderUtil.encode(level);
			String fromParam = "&from=" + EncoderUtil.encode(from);
			String areaIdParam = "&areaId=" + EncoderUtil.encode(areaId);

			String content = roleNameParam + levelParam + fromParam + areaIdParam;

			String post = "";
			try {
				// If encryption throws, post keeps its initial empty literal, and the following
				// check returns without sending anything.
				post = DESUtil.des3encrypt(content, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if ("" == post)
				return;
			// The request runs asynchronously, so doExtend returns before the report finishes.
			GLRequestExecutor.doAsync(new GLPostRequest(getReportUrl(), post,
					sign) {
				@Override
				protected void onSuccess(Map<?, ?> responseMap) {
					super.onSuccess(responseMap);
					PushLog.println("角色信息上报成功");
				}

				@Override
				protected void onFailure(Map<?, ?> failureMap) {
					super.onFailure(failureMap);
					PushLog.println("角色信息上报失败："
							+ failureMap.get("message").toString());
				}
			});
			submit=false;
		}
		
		// For the two handled commands, from is non-empty and no second callback fires. Any other
		// command gets ERROR_OPERATION_NOT_SUPPORTED, with the command echoed under
		// doExtendRequestCommand.
		map.put("doExtendRequestCommand", String.valueOf(command));
			if(callback!=null && from.isEmpty()){ // 1003、1007以外的指令不支持
				doCallback(activity, callback, Constants.ERROR_OPERATION_NOT_SUPPORTED, Constants.getErrorMsg(Constants.ERROR_OPERATION_NOT_SUPPORTED), map);
			}

	}
	
	@Override
	public void onNewIntent(Intent intent) {
		PushLog.println("GHomeApiBase.onNewIntent()");
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode,int resultCode, Intent data) {
		PushLog.println("GHomeApiBase.onActivityResult()");
}

	protected static void doToastAndCallback(final Activity activity,
			final Callback callback, final int code, final String msg, final Map<String, String> data) {
		PushLog.println("GHomeApiBase.doToastAndCallback() -> code=" + code + " msg=" + msg + " data=" + data);
		// The code is converted to a string so ErrorCodeUtil can replace msg with its mapped text.
		// The same code also selects the message type for showMessage.
		final String newmsg = ErrorCodeUtil.getMessageByErrorCode(String.valueOf(code), msg);
		if (activity != null) {
			// The message is shown on the calling thread before the callback is queued.
			AlertAndToastUtil.showMessage(activity, newmsg, ErrorCodeUtil.getTypeByErrorCode(String.valueOf(code)));
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (callback != null) {
						callback.callback(code, newmsg, data);
					}
				}
			});
		} else {
			if (callback != null) {
				callback.callback(code, newmsg, data);
			}
		}
	}

	public static void doToastAndCallback(final Activity activity,
			final Callback callback, final int type, final String describe, final String originalOrderId,
			final int code, final String msg, final Map<String, String> data) {
		doToastAndCallback(activity, callback, code, msg, data);
		// Logging runs right after dispatch. With an activity, the callback may still be waiting
		// on the UI thread when logReport runs.
		logReport(activity, type, code, describe, originalOrderId);
	}
	
	public static void doCallback(final Activity activity,
			final Callback callback, final int type, final String describe, final String originalOrderId,
			final int code, final String msg, final Map<String, String> data) {
		doCallback(activity, callback, code, msg, data);
		logReport(activity, type, code, describe, originalOrderId);
	}
	
	public static void logReport(final Activity activity, final int type, final int code, final String describe, final String originalOrderId) {
		// User cancellations of login or payment are never reported. Of the remaining codes, only
		// zero and negative ones reach LogReport; positive codes are dropped.
		if (code == Constants.ERROR_CODE_LOGIN_CANCEL
				|| code == Constants.ERROR_PAY_CANCEL) {
			return;
		}
		if (code <= 0) {
			LogReport.logReport(activity, type, code, describe, originalOrderId);
		}
	}

	public static void doCallback(final Activity activity,
			final Callback callback, final int code, final String msg, final Map<String, String> data) {
		PushLog.println("GHomeApiBase.doCallback() -> activity=" + activity + " callback=" + callback + "code=" + code + " msg=" + msg + " data=" + data);
		final String newmsg = ErrorCodeUtil.getMessageByErrorCode(String.valueOf(code), msg);
		// With an activity, the callback is queued on the UI thread; without one, it runs
		// synchronously on the caller's thread. A null callback is ignored in both cases.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (callback != null) {
						callback.callback(code, newmsg, data);
					}
				}
			});
		} else {
			if (callback != null) {
				callback.callback(code, newmsg, data);
			}
		}
	}

	/**
	 * The pay overloads here do nothing beyond logging.
	 */
	@Override
	public void pay(Activity activity, String orderId, String areaId,
			String productId, String extend, Callback callback) {
		PushLog.println("GHomeApiBase.pay() 1");
	}

	@Override
	public void pay(Activity activity, String orderId,
			 String areaId, String productId, String itemName, String money, 
			String extend, Callback callback) {
		PushLog.println("GHomeApiBase.pay() --> 2");
	}
	
	public void pay(Activity activity, String orderId, String areaId,
			 String itemName, String money, String extend,
			Callback callback) {
		PushLog.println("GHomeApiBase.pay() --> 3");
	}
	
	/**
	 * The URL is rebuilt from Config.DOMAIN on every call.
	 */
	private static final String getReportUrl() {
		return Config.DOMAIN + "/v1/account/reportRole";
	}

	@Override
	public void scanQRCode(Activity activity, String extend, Callback callback) {
		PushLog.println("GHomeApiBase.scanQRCode()");
	}

	@Override
	public void checkOrder(final Activity activity,final Callback callback) {
		//主动查单接口
		GamePlus.checkOrderToComplete(activity, new PayCallback() {			
			@Override
			public void callback(int ret, String errCode,
					Map<String, String> map) {
				// Only ERROR_GUEST_ORDERID_NOT_FINISH is passed through with its own code. Every
				// other result, including errors, reaches the caller as code 0 with a fixed
				// message.
				if(ret == Constants.ERROR_GUEST_ORDERID_NOT_FINISH){
					PushLog.println("GamePlus.checkOrderToComplete有未完成订单");
					GHomeApiBase.doCallback(activity, callback, ret, errCode, map);
					
				}else{
					GHomeApiBase.doCallback(activity, callback, 0, "没有未完成订单", map);
				}
				
			}
		});
	}

	@Override
	public void reorder(Activity activity,final  Callback callback) {
		PushLog.println("GHomeApiBase.reorder() -> 补单接口");
		// activity is dereferenced here, so it must not be null.
		activity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				//补单接口
				GamePlus.my_payCheckOrderStatus(activity, new PayCallback() {
					
					@Override
					public void callback(int ret, String errCode,
							Map<String, String> map) {
						PushLog.println("GamePlus.my_payCheckOrderStatus call");
						
						// ret and errCode from the status check are forwarded unchanged, and type
						// 3 tags the log entry.
						GHomeApiBase.doCallback( activity, callback, 3, errCode, "",ret, errCode, map);
					}
				});
			}
			
		});
	}
}
