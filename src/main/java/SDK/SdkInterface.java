/*
 * Static bridge between a Cocos2d-x game and the GHome_2 SDK, with push and upgrade libraries
 * alongside it. Most entry points post a Runnable to currentActivity's UI thread, call a
 * GHome_2.getInstance() method there, and either forward its callback to the matching SdkCallBack
 * method or only log it. The class shares static state across calls: currentActivity for every SDK
 * call, appId for initialization and tickets, the finishedInit/finishedLuaInit pair that decides
 * what GHomeInit does, and the upgrade flag read by GHomeLogin. setCurrentActivity and setAppId
 * must run before the other methods, since these read both fields.
 */
package SDK;

import android.content.Context;
import android.util.Log;

import com.belvatro.jf.sdk.push.PushSdkApi;
import com.belvatro.jf.sdk.push.callback.SetUserInfoCallback;
import com.nornetia.gameplus.upgrade.UpgradeUtility;
import com.quararex.ghome.sdk.GHome_2;
import com.quararex.ghome.sdk.common.IGHomeApi;
import com.quararex.ghome.sdk.common.IGHomeApi.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class SdkInterface {
	/**
	 * Activity used by every SDK call and by runOnUiThread. Methods that call runOnUiThread on it
	 * throw NullPointerException while it is still null.
	 */
	static Cocos2dxActivity currentActivity = null;
	/**
	 * Passed to the push SDK by InitPush, together with appKey.
	 */
	private static int appId_int = 0;
	static String appId = "";
	private static String appKey = "";
	/**
	 * Sent to Tools.CallLua as the SDKVersion entry of the full init report.
	 */
	public static String SDKVersion = "3";
	/**
	 * finishedLuaInit is set by GHomeInit("true") or its setter, and finishedInit only by its
	 * setter. GHomeInit reports success only when both are true; otherwise it initializes the SDK.
	 */
	public static boolean finishedLuaInit = false;
	public static boolean finishedInit = false;
	/**
	 * Caches the channel code most recently read by GetChannelCode or getChannelSplashName.
	 */
	private static String channelId = null;
	/**
	 * While true, the next GHomeLogin runs Upgrade(0) instead of logging in, then clears the flag.
	 */
	static boolean upgrade = false;
	/**
	 * Both are replaced on each Upgrade call, so only the latest upgrade check stays referenced
	 * here.
	 */
	private static UpgradeCallBack myCallback = null;
	private static UpgradeUtility myUpgrade = null;

	/**
	 * Packs the role fields into JSON, with zoneId stored as a number. It wraps that JSON in a map
	 * tagged ucAction=loginGameRole and sends it as the create-new-role extend command. A
	 * JSONException is only printed, so a partly filled object can still be sent. The result is
	 * only logged.
	 */
	public static void GHomeCreateRole(String customRoleId, final String roleId,
			final String roleName, final String roleLevel, final int zoneId,
			final String zoneName) {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JSONObject data = new JSONObject();
				try {
					data.put("roleId", roleId);
				    data.put("roleName", roleName);
				    data.put("roleLevel", roleLevel);
				    data.put("zoneId", zoneId);
				    data.put("zoneName", zoneName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Map<String, String> map = new HashMap<String, String>();
				map.put("ucAction", "loginGameRole");
				map.put("data", data.toString()); 
				GHome_2.getInstance().doExtend(currentActivity, IGHomeApi.EXTEND_COMMAND_CREATE_NEW_ROLE, map, new Callback() {
					@Override
					public void callback(int code, String msg, Map<String, String> data) {
						Log.d("createRole code = ", code+"");
						Log.d("message = ", msg);
					}
				});
			}
		});
	}

	/**
	 * Sends the enter-game extend command with no payload. Its result is only logged and is never
	 * passed on to SdkCallBack.
	 */
	public static void GHomeEnterGame() {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().doExtend(currentActivity, IGHomeApi.EXTEND_COMMAND_ENTER_GAME, null,
						new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								 Log.d("enterGame code = ", code+"");
								 Log.d("message = ", msg);
							}
						});
			}
		});
	}

	/**
	 * Result of the exit-page command is forwarded to SdkCallBack.exitPageCallBack.
	 */
	public static void GHomeExitPage(String version) {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().doExtend(currentActivity, IGHomeApi.EXTEND_COMMAND_EXIT_PAGE, null,
						new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								SdkCallBack.exitPageCallBack(code, msg, data);
							}
						});
			}
		});
	}

	public static void GHomeGetAreaConfig() {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().getAreaConfig(currentActivity,
						new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								SdkCallBack.getAreaConfigCallBack(code, msg, data);
							}
						});
			}
		});
	}

	public static void GHomeGetProductConfig() {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().getProductConfig(currentActivity,
						new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								SdkCallBack.getProductConfigCallBack(code, msg, data);
							}
						});
			}
		});
	}

	/**
	 * Requests a ticket for the stored appId and the given areaId. The result goes to
	 * SdkCallBack.getTicketCallBack.
	 */
	public static void GHomeGetTicket(final String areaId) {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().getTicket(currentActivity, appId, areaId,
						new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								SdkCallBack.getTicketCallBack(code, msg, data);
							}
						});
			}
		});
	}

	/**
	 * Two-step handshake. The first call with "true" while finishedInit is false sets
	 * finishedLuaInit and starts SDK initialization, whose result goes to
	 * SdkCallBack.initCallback. A later call made after finishedInit is true sends the full init
	 * report through Tools.CallLua instead. Any argument other than "true" leaves finishedLuaInit
	 * unchanged rather than clearing it.
	 */
	public static void GHomeInit(final String str) {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ("true".equals(str)) {
					finishedLuaInit = true;
				}
				if (finishedInit && finishedLuaInit) {
					Map<String, String> initMap = new HashMap<String, String>();
					initMap.put("event", "initSDK");
					initMap.put("SDKVersion", SDKVersion);
					initMap.put("result", "Success");
					initMap.put("hasSwitchAccount", "true");
					initMap.put("appId", appId);
					initMap.put("hasShareFunc", "true");
					initMap.put("hasNotifaction", "true");
					// The question-submit capability is advertised only when the channel code
					// equals Const.CHANNELCODE_GHome.
					if (IsGHomePlatform()) {
						initMap.put("hasQuestionSubmit", "true");
					}
					// Every value in the map is a string, so flags such as hasShareFunc reach the
					// receiver as "true", not as a JSON boolean.
					JSONObject initObj = new JSONObject(initMap);
					Tools.CallLua(initObj.toString());
				} else {
					try {
						GHome_2.getInstance().initialize(
								currentActivity,
								appId,
								new Callback() {
									@Override
									public void callback(int code, String msg, Map<String, String> data) {
										SdkCallBack.initCallback(code, msg, data);
									}
								});
					} catch (Exception e) {
						if (finishedLuaInit) {
							Map<String, String> initMap = new HashMap<String, String>();
							initMap.put("event", "initSDK");
							initMap.put("result", "Success");
							JSONObject initObj = new JSONObject(initMap);
							Tools.CallLua(initObj.toString());
						}
					}
				}
			}
		});
	}

	/**
	 * The upgrade path passes 0 as msg to UpgradeCallBack, while GHomeUpgrade passes 1.
	 */
	public static void GHomeLogin() {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (upgrade) {
					Upgrade(0);
					upgrade = false;
				} else {
					GHome_2.getInstance().login(currentActivity,
							new Callback() {
								@Override
								public void callback(int code, String msg, Map<String, String> data) {
									SdkCallBack.loginCallBack(code, msg, data);
								}
							});
				}
			}
		});
	}

	/**
	 * Fire-and-forget: no callback, so nothing reports whether the area login succeeded.
	 */
	public static void GHomeLoginArea(final String areaId) {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().loginArea(currentActivity, areaId);
			}
		});
	}

	public static void GHomeLogout() {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().logout(currentActivity, new Callback() {
					@Override
					public void callback(int code, String msg, Map<String, String> data) {
						SdkCallBack.logoutCallBack(code, msg, data);
					}
				});
			}
		});
	}

	public static void GHomePay(final String orderId, final String areaId,
			final String productId, final String extend) {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().pay(currentActivity, orderId, areaId,
						productId, extend, new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								SdkCallBack.payCallBack(code, msg, data);
							}
						});
			}
		});
	}

	/**
	 * First registers the zone and role name with the push SDK on the caller's thread. It then
	 * sends the same role data as GHomeCreateRole, plus creation and level-update times. The
	 * resulting submit-extend-data command is only logged.
	 */
	public static void GHomeReportRole(String customRoleId,
			final String roleId, final String roleName, final String roleLevel,
			final int zoneId, final String zoneName) {
		SetUserInfo(zoneId, roleName, "");
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				JSONObject data = new JSONObject();
				try {
					data.put("roleId", roleId);
					data.put("roleName", roleName);
					data.put("roleLevel", roleLevel);
					data.put("zoneId", zoneId);
					data.put("zoneName", zoneName);
					// Timestamps are whole seconds, for example 12345678 ms / 1000 = 12345. Each
					// is read separately, so the two can differ by one second.
					data.put("roleCreateTime", System.currentTimeMillis() / 1000);
					data.put("roleLevelUpdateTime", System.currentTimeMillis() / 1000);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Map<String, String> map = new HashMap<String, String>();
				map.put("ucAction", "loginGameRole");
				map.put("data", data.toString()); 
				Log.d("reportRole = ",data.toString());
				GHome_2.getInstance().doExtend(currentActivity, IGHomeApi.EXTEND_COMMAND_SUBMIT_EXTEND_DATA, map,
						new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								Log.d("reportRole code = ", code+"");
								Log.d("message = ", msg);
							}
						});
			}
		});
	}

	/**
	 * Code 1 shows the icon and any other value hides it. The position must equal one of the eight
	 * Const.FLOATICON_ values; any other value makes the switch do nothing. Each case passes its
	 * own constant, so the switch only filters out unknown positions.
	 */
	public static void GHomeShowFloatIcon(final int code, final int position) {
		final boolean showFloatIcon = (code == 1);
		Log.d("showFloatIcon", showFloatIcon+"");
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (position) {
				case Const.FLOATICON_LEFTTOP:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_LEFTTOP);
					break;
				case Const.FLOATICON_LEFTMIDDLE:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_LEFTMIDDLE);
					break;
				case Const.FLOATICON_LEFTBOTTOM:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_LEFTBOTTOM);
					break;
				case Const.FLOATICON_RIGHTTOP:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_RIGHTTOP);
					break;
				case Const.FLOATICON_RIGHTMIDDLE:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_RIGHTMIDDLE);
					break;
				case Const.FLOATICON_RIGHTBOTTOM:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_RIGHTBOTTOM);
					break;
				case Const.FLOATICON_MIDDLETOP:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_MIDDLETOP);
					break;
				case Const.FLOATICON_MIDDLEBOTTOM:
					GHome_2.getInstance().showFloatIcon(currentActivity,
							showFloatIcon, Const.FLOATICON_MIDDLEBOTTOM);
					break;
				}
			}
		});
	}

	public static void GHomeSwitchAccount() {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GHome_2.getInstance().switchAccount(currentActivity,
						new Callback() {
							@Override
							public void callback(int code, String msg, Map<String, String> data) {
								SdkCallBack.switchAccountCallBack(code, msg, data);
							}
						});
			}
		});
	}

	/**
	 * Runs the upgrade check on the UI thread with msg 1.
	 */
	public static void GHomeUpgrade() {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Upgrade(1);
			}
		});
	}

	/**
	 * Runs on the caller's thread and also overwrites the cached channelId.
	 */
	public static String GetChannelCode() {
		channelId = GHome_2.getInstance().getChannelCode();
		Log.d("channelId = ", channelId);
		return channelId;
	}

	/**
	 * Always returns 0.
	 */
	public static int GetUpgradeCode() {
		return 0;
	}

	public static void InitPush() {
		PushSdkApi.initialize(currentActivity, appId_int, appKey);
	}

	/**
	 * The constant is the receiver of equals, so a null channel code yields false instead of
	 * throwing.
	 */
	public static boolean IsGHomePlatform() {
		return Const.CHANNELCODE_GHome.equals(GHome_2.getInstance().getChannelCode());
	}

	/**
	 * Unlike GHomeLogin, this runs on the caller's thread and ignores the upgrade flag. Any
	 * exception is only logged.
	 */
	public static void Login() {
		try {
			GHome_2.getInstance().login(currentActivity, new Callback() {
				@Override
				public void callback(int code, String msg, Map<String, String> data) {
					SdkCallBack.loginCallBack(code, msg, data);
				}
			});
		} catch (Exception e) {
			Log.d("", e.toString());
		}
	}

	/**
	 * The push SDK's result code and message are only logged.
	 */
	public static void SetUserInfo(int areaId, String roleName, String extInfo) {
		PushSdkApi.setUserInfo(currentActivity,
				areaId,
				roleName,
				extInfo,
				new SetUserInfoCallback() {
					@Override
					public void setUserInfoCallback(int code, String msg) {
						Log.d("resultCode = ", code+"");
						Log.d("resultMsg = ", msg);
					}
				});
	}

	/**
	 * Takes its Context from the caller instead of using currentActivity.
	 */
	public static void StopPush(Context context) {
		PushSdkApi.stopPushService(context);
	}

	/**
	 * Builds a fresh UpgradeUtility and reads the network status from it. It hands that status and
	 * msg to a new UpgradeCallBack, then starts asynchronous upgrade initialization with that
	 * callback. The check's outcome is handled inside UpgradeCallBack.
	 */
	public static void Upgrade(int msg) {
		myUpgrade = new UpgradeUtility();
		int networkStatus = myUpgrade.checkNetworkStatus(currentActivity, false);
		myCallback = new UpgradeCallBack(currentActivity, myUpgrade,
				networkStatus, msg);
		Log.d("networkStatus = ", networkStatus+"");
		myUpgrade.InitUpgradeAsync(currentActivity, myCallback);
	}

	/**
	 * Forwards activity destruction to the SDK.
	 */
	public static void destory() {
		GHome_2.getInstance().destroy(currentActivity);
	}

	public static String getAppid() {
		return appId;
	}

	/**
	 * Maps the current channel code to a splash name and also updates channelId. Both
	 * CHANNELCODE_BD and CHANNELCODE_BDDUOKU map to "bd". Any other channel returns null, so
	 * callers must handle null.
	 */
	public static String getChannelSplashName() {
		String channelName = null;
		channelId = GHome_2.getInstance().getChannelCode();
		if (Const.CHANNELCODE_ANZHI.equals(channelId)) {
			channelName = "anzhi";
		} else if (Const.CHANNELCODE_DANGLE.equals(channelId)) {
			channelName = "dangle";
		} else if (Const.CHANNELCODE_YYH.equals(channelId)) {
			channelName = "yyh";
		} else if (Const.CHANNELCODE_YYGAME.equals(channelId)) {
			channelName = "yygame";
		} else if (Const.CHANNELCODE_VIVO.equals(channelId)) {
			channelName = "vivo";
		} else if (Const.CHANNELCODE_LIEBAO.equals(channelId)) {
			channelName = "liebao";
		} else if (Const.CHANNELCODE_BD.equals(channelId) || Const.CHANNELCODE_BDDUOKU.equals(channelId)) {
			channelName = "bd";
		} else if (Const.CHANNELCODE_PPS.equals(channelId)) {
			channelName = "pps";
		}
		return channelName;
	}

	public static String getCocos2dxWritablePath() {
		return Cocos2dxHelper.getCocos2dxWritablePath();
	}

	public static Cocos2dxActivity getCurrentActivity() {
		return currentActivity;
	}

	public static boolean getFinishedInit() {
		return finishedInit;
	}

	public static boolean getFinishedLuaInit() {
		return finishedLuaInit;
	}

	/**
	 * Order matters: initialize, then create, then InitPush. If any step throws, the later steps
	 * are skipped and the error goes only to standard output.
	 */
	public static void init() {
		try {
			GHome_2.getInstance().initialize(currentActivity, appId,
					new Callback() {
						@Override
						public void callback(int code, String msg, Map<String, String> data) {
							SdkCallBack.initCallback(code, msg, data);
						}
					});
			// create is called right after initialize is requested, without waiting for the
			// initialize callback.
			GHome_2.getInstance().create(currentActivity);
			InitPush();
		} catch (Exception e) {
			System.out.print(e.toString());
		}
	}

	/**
	 * pause, resume, start and stop forward the matching activity lifecycle events to the SDK.
	 */
	public static void pause() {
		GHome_2.getInstance().pause(currentActivity);
	}

	public static void resume() {
		GHome_2.getInstance().resume(currentActivity);
	}

	/**
	 * Must run before init or GHomeInit, which pass appId to initialize.
	 */
	public static void setAppId(String appId) {
		SdkInterface.appId = appId;
	}

	/**
	 * Must run before any other method here, since all of them use this activity.
	 */
	public static void setCurrentActivity(Cocos2dxActivity currentActivity) {
		SdkInterface.currentActivity = currentActivity;
	}

	public static void setFinishedInit(boolean finishedInit) {
		SdkInterface.finishedInit = finishedInit;
	}

	public static void setFinishedLuaInit(boolean finishedLuaInit) {
		SdkInterface.finishedLuaInit = finishedLuaInit;
	}

	public static void start() {
		GHome_2.getInstance().start(currentActivity);
	}

	public static void stop() {
		GHome_2.getInstance().stop(currentActivity);
	}
}
