package com.dorrevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.request.JsonRequest;
import com.dorrevik.data.request.RequestHelper;
import com.dorrevik.data.to.BaseTO;
import com.dorrevik.data.to.CenterMessageListTO;
import com.dorrevik.data.to.CenterMessageTO;
import com.dorrevik.data.to.SdkConfigTO;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.dialog.AccountDialog;
import com.dorrevik.dialog.ChoiceDialog;
import com.dorrevik.dialog.PaymentDialog;
import com.dorrevik.util.ActivityUtil;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;
import com.dorrevik.widget.FloatingButton;
import com.dorrevik.widget.NewMsgHintView;

import java.util.HashMap;

/**
 * Dorrevik SDK 的入口：登录、支付、退出、角色数据、注销，以及登录后的悬浮球、新消息提醒和SDK数据
 */
public final class Dorrevik {
	private static Dorrevik instance;
	private static String appId;

	private final Context context;
	private boolean showIconAfterLogined = false;
	private int initLocation = 5;
	private LogoutListener logoutListener;
	private FloatingButton floatingButton;
	private boolean buttonAttached = false;
	private NewMsgHintView newMsgHintView;
	private int newMsgNum = 0;
	private String tip;

	private Dorrevik(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 初始化SDK
	 *
	 * @param appId 应用id（平台配置中的app_id）
	 */
	public static synchronized Dorrevik getInstance(Context context, String appId) {
		Dorrevik.appId = appId;
		if (instance == null) {
			instance = new Dorrevik(context);
		}
		// 游戏id：资料站离线包按它下载
		Util.sharedPreferencesSave("dj_netGameId", Long.parseLong(appId), instance.context);
		instance.loadConfig(null);
		return instance;
	}

	/**
	 * @return 已初始化的实例，未初始化时为null
	 */
	public static Dorrevik getInstance() {
		return instance;
	}

	public static String getAppId() {
		return appId;
	}

	/**
	 * 登录后是否显示悬浮球
	 */
	public void showDorrevikIconAfterLogined(boolean show) {
		showIconAfterLogined = show;
	}

	/**
	 * 悬浮球的初始方位：0 左上，1 左中，2 左下，3 右上，4 右中，5 右下
	 */
	public void setInitLocation(int location) {
		initLocation = location;
	}

	public int getInitLocation() {
		return initLocation;
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	/**
	 * 打开登录框；登录成功后回调用户id和令牌，并显示悬浮球
	 */
	public void openLoginDialog(final Activity activity, final CallbackListener<LoginInfo> callback) {
		new AccountDialog(activity, new AccountDialog.Listener() {
			@Override
			public void onLogin(UserTO user) {
				Util.saveUser(context, user);
				DatabaseUtil.getInstance(context).saveUser(user);
				context.sendBroadcast(new Intent("ACTION_LOGIN_SUCCESS"));
				callback.callback(CallbackListener.SUCCESS, new LoginInfo(user.getUserId(), user.getToken(), null));
				loadConfig(new Runnable() {
					@Override
					public void run() {
						resume(activity);
					}
				});
			}

			@Override
			public void onCancel() {
				callback.callback(CallbackListener.CANCEL, new LoginInfo(null, null, "取消登录"));
			}
		}).show();
	}

	/**
	 * 打开支付框
	 */
	public void openPaymentDialog(Activity activity, float money, String productName, String body, String extInfo,
			String userId, String serverId, String serverName, String roleId, String roleName,
			CallbackListener<String> callback) {
		new PaymentDialog(activity, money, productName, callback).show();
	}

	/**
	 * 退出确认框：确定退出时回调成功
	 */
	public void openExitDialog(Activity activity, final CallbackListener<String> callback) {
		final ChoiceDialog dialog = new ChoiceDialog(activity);
		dialog.setTitleText(activity.getString(ResourceIds.StringIds.exit_title));
		dialog.setMessage(activity.getString(ResourceIds.StringIds.exit_message));
		dialog.setTwoButtons(activity.getString(ResourceIds.StringIds.exit),
				activity.getString(ResourceIds.StringIds.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						callback.callback(CallbackListener.SUCCESS, "exit");
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						callback.callback(CallbackListener.CANCEL, "cancel");
					}
				});
		dialog.show();
	}

	/**
	 * 提交游戏角色数据，结果为 Boolean
	 */
	public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName, String roleCTime,
			String roleLevelMTime, String roleLevel, final ResultListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("zone_id", zoneId);
		params.put("zone_name", zoneName);
		params.put("role_id", roleId);
		params.put("role_name", roleName);
		params.put("role_ctime", roleCTime);
		params.put("role_level_mtime", roleLevelMTime);
		params.put("role_level", roleLevel);
		JsonRequest<BaseTO> request = new JsonRequest<BaseTO>(Request.Method.GET, UrlBuilder.buildRoleUri(context).toString(),
				new Response.Listener<BaseTO>() {
					@Override
					public void onResponse(BaseTO result) {
						listener.onResult(result.isSuccess());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onResult(false);
					}
				}, params, BaseTO.class);
		RequestHelper.addToRequestQueue(context, request);
	}

	/**
	 * 注销：清除登录用户，收起悬浮球，通知注销监听
	 */
	public void logout(Context context) {
		Util.saveUser(this.context, null);
		pause();
		floatingButton = null;
		closeNewMsgHintView();
		newMsgNum = 0;
		if (logoutListener != null) {
			logoutListener.onLogoutSuccess();
		}
	}

	/**
	 * 游戏界面暂停：移除悬浮球
	 */
	public void pause() {
		if (floatingButton != null && buttonAttached) {
			floatingButton.dismissPopup();
			floatingButton.detach();
			buttonAttached = false;
		}
	}

	/**
	 * 游戏界面恢复：登录后显示悬浮球，并读取新消息
	 */
	public void resume(Activity activity) {
		ActivityUtil.init(activity);
		if (!showIconAfterLogined || !Util.isLogined(context)) {
			return;
		}
		if (floatingButton == null || floatingButton.getActivity() != activity) {
			pause();
			floatingButton = new FloatingButton(activity, this);
			floatingButton.setActivity(activity);
		}
		if (!buttonAttached) {
			floatingButton.attach();
			floatingButton.showNormalState(true);
			buttonAttached = true;
		}
		loadMessages(activity);
	}

	/**
	 * 释放SDK
	 */
	public void destroy() {
		pause();
		closeNewMsgHintView();
		instance = null;
		DatabaseUtil.release();
	}

	/**
	 * 未读消息数
	 */
	public int getNewMsgNum() {
		return newMsgNum;
	}

	/**
	 * 关闭新消息提醒
	 */
	public void closeNewMsgHintView() {
		if (newMsgHintView != null) {
			newMsgHintView.hide();
			newMsgHintView = null;
		}
	}

	/**
	 * 读取SDK配置，存入本地；服务器不可用时沿用本地配置。读取后执行done
	 */
	private void loadConfig(final Runnable done) {
		JsonRequest<SdkConfigTO> request = new JsonRequest<SdkConfigTO>(Request.Method.GET, UrlBuilder.buildConfigUri(context).toString(),
				new Response.Listener<SdkConfigTO>() {
					@Override
					public void onResponse(SdkConfigTO config) {
						UrlBuilder.setEnabled(config.isSuccess());
						if (config.isSuccess()) {
							DatabaseUtil database = DatabaseUtil.getInstance(context);
							database.saveFloatMenuItems(config.getMenus());
							database.replaceAdvs(config.getAdvs());
							Util.saveDrogueUrls(context, config.getDrogueUrls());
							tip = config.getTip();
						}
						if (done != null) {
							done.run();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UrlBuilder.setEnabled(false);
						if (done != null) {
							done.run();
						}
					}
				}, null, SdkConfigTO.class);
		RequestHelper.addToRequestQueue(context, request);
	}

	/**
	 * 读取消息中心：保存各类消息与未读数，有新消息时弹出提醒，有提示时在悬浮球旁显示
	 */
	private void loadMessages(final Activity activity) {
		UserTO user = Util.getUserTO(context);
		JsonRequest<CenterMessageListTO> request = new JsonRequest<CenterMessageListTO>(Request.Method.GET,
				UrlBuilder.buildMessageCenterUri(context, user.getUserId(), user.getSessionId()).toString(),
				new Response.Listener<CenterMessageListTO>() {
					@Override
					public void onResponse(CenterMessageListTO list) {
						if (list.getMsgCode() != BaseTO.CODE_SUCCESS || instance != Dorrevik.this) {
							return;
						}
						DatabaseUtil database = DatabaseUtil.getInstance(context);
						database.saveCenterMessages(list.getMsgTypes());
						CenterMessageTO latest = null;
						int count = 0;
						for (CenterMessageTO message : list.getMsgTypes()) {
							int num = TextUtils.isEmpty(message.getNewMsgNum()) ? 0 : Integer.parseInt(message.getNewMsgNum());
							if (num > 0 && (latest == null || message.getLatestMsgTime() > latest.getLatestMsgTime())) {
								latest = message;
							}
							count += num;
						}
						newMsgNum = count;
						database.setUnreadCount(count);
						if (latest != null && newMsgHintView == null && !activity.isFinishing()) {
							newMsgHintView = new NewMsgHintView(activity, latest);
							newMsgHintView.show();
							NewMsgHintView.lastShowTime = System.currentTimeMillis();
						}
						if (!TextUtils.isEmpty(tip) && floatingButton != null && buttonAttached) {
							floatingButton.showMessagePopup(tip);
							tip = null;
						}
					}
				}, null, null, CenterMessageListTO.class);
		RequestHelper.addToRequestQueue(context, request);
	}
}
