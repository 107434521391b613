/*
 * Dispatches the SDK's push broadcasts by action. A boot broadcast is answered with PUSH_START for
 * this package. Every other action is handled only when its PUSH_TARGET_PACKAGE extra passes
 * Config.isSamePackageName, so several apps carrying the SDK can share the same action names.
 * PUSH_START makes sure PushService runs and hands a PUSH_PING intent to BroadcastUtil with
 * Config.intervalMillis. Each PING checks request timeouts on the shared PushService.socketManage
 * and sends PUSH_START_TWO, which starts the service again if it has stopped. The remaining
 * actions come from notifications built by PushService: a tap runs the message's command and a
 * dismissal resets its counters.
 */
package com.belvatro.jf.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.model.MessageModel;
import com.belvatro.jf.sdk.push.util.BroadcastUtil;
import com.nornetia.gameplus.util.EnvUtil;
import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.util.StringUtils;
import com.belvatro.jf.sdk.push.util.ThreadExecutor;
import com.belvatro.jf.sdk.push.util.Time;

import java.util.Date;

public class PushReceiver extends BroadcastReceiver {

	private static final String TAG = PushReceiver.class.getSimpleName();

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Boot carries no target package extra, so it is checked before the package filter and
		// answered with a PUSH_START addressed to this package.
		if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) { // 开机广播
			Intent send = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_START");
			send.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName() + "");
			PushLog.info(TAG, "push service will start...");
			BroadcastUtil.sendBroadcast(context, send);
		} else {
			String target_package = intent.getStringExtra("PUSH_TARGET_PACKAGE");
			PushLog.println("PushReceiver " + intent.getAction() + " target_package " + target_package);
			if (Config.isSamePackageName(context, target_package)) {
				// Set before any branch because PushService.startSocket and the scheduled task in
				// PushService read the context from EnvUtil.
				EnvUtil.setApplicationContext(context);
				if ("com.belvatro.jf.sdk.push.intent.action.PUSH_MSG_CLICKED".equals(intent.getAction())) {
					PushLog.info(TAG, "report start...");
					// The network step runs off the receiver's thread. The null check matters
					// because socketManage is only set by PushService.startSocket and is set back
					// to null when the service is destroyed.
					ThreadExecutor.doAsync(new Runnable() {
						@Override
						public void run() {
							try {
								if (PushService.socketManage != null) {
									PushService.socketManage.actionReportClickInfo(context);
								}
							} catch (Exception e) {
								PushLog.exception("@msgClicked", e);
							}
						}
					});
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_PING".equals(intent.getAction())) {
					ThreadExecutor.doAsync(new Runnable() {
						@Override
						public void run() {
							try {
								if (PushService.socketManage != null) {
									PushService.socketManage.checkRequestTimeout();
								}
							} catch (Exception e) {
								PushLog.exception("@ping", e);
							}
						}
					});
					// Each ping also sends PUSH_START_TWO, so a stopped service is started again
					// on the next ping without the ping itself being rescheduled.
					Intent send = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_START_TWO");
					send.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName() + "");
					BroadcastUtil.sendBroadcast(context, send);
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_START".equals(intent.getAction())) {
					PushLog.info(TAG, "push service is starting");
					int serviceState = Config.checkServiceState(context, PushService.class.getName(), context.getPackageName());
					// A state other than these two constants is only logged, and the ping is
					// handed to BroadcastUtil in every case.
					if (serviceState == Config.PUSH_SERVICE_STOP) {
						PushService.actionStart(context);
						PushLog.println("PushReceiver " + " serviceState " + serviceState);
					} else if(serviceState == Config.PUSH_SERVICE_START){
						PushLog.println("PushReceiver "+"push service is started! " + " serviceState " + serviceState);
					}
					Intent send = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_PING");
					send.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName() + "");
					BroadcastUtil.sendBroadcastDelayedRepeated(context, send, Config.intervalMillis);
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_QUICK_START".equals(intent.getAction())) {
					PushLog.info(TAG, "......quick start.....");
					// Reconnects the socket directly, without checking whether the service is
					// running.
					PushService.startSocket();
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_START_TWO".equals(intent.getAction())) {
					int serviceState = Config.checkServiceState(context, PushService.class.getName(), context.getPackageName());
					if (serviceState == Config.PUSH_SERVICE_STOP) {
						PushLog.info(TAG, "check push service state automatically...");
						PushService.actionStart(context);
					}
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_STOP".equals(intent.getAction())) {
					int serviceState = Config.checkServiceState(context, PushService.class.getName(), context.getPackageName());
					// Stopping goes through actionStopWhole, which also cancels the ping. When the
					// service is already stopped, the ping is left as it is.
					if (serviceState != Config.PUSH_SERVICE_STOP) {
						PushService.actionStopWhole(context);
					}
					PushLog.println("PushReceiver "+"push service is stoped! ");
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_SHOW_NOTIFICATION".equals(intent.getAction())) {
					// Forwarded here by another app's PushService.showNotification. The message
					// goes through showPushMessage again, so its mt and type checks apply in this
					// app.
					MessageModel me = (MessageModel) intent.getSerializableExtra("PUSH_MESSAGE");
					if (me != null) {
						PushService.showPushMessage(context , me );
					}
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_CLEAR".equals(intent.getAction())) {
					MessageModel obj = (MessageModel) intent.getSerializableExtra("PUSH_MESSAGE");
					if(obj!=null){
						String saveKey = obj.getSaveKey();
						// Sent as the notification's delete intent. For types 4 and 5 the stored
						// URL message list for the target package is emptied. In every case the
						// count under the message's save key is reset.
						if("4".equals( obj.get_tp() )  || "5".equals( obj.get_tp() ) ){
							PushFileUtil.saveUrlFile(target_package , "" );
						}
						PushFileUtil.resetMsgCount(context, saveKey);
					}
				} else if ("com.belvatro.jf.sdk.push.intent.action.PUSH_DO_COMMAND".equals(intent.getAction())) {
					if (context == null) {
						System.out.println("START_GAME_ACTION _ctx == null");
					} else {
						Intent i = null;
						MessageModel obj = (MessageModel) intent.getSerializableExtra("PUSH_MESSAGE");
						if(obj!=null){
							String saveKey = obj.getSaveKey();
							String type = obj.get_tp();
							String url = obj.get_u();
							String pkgName = obj.get_p();
							
							// The tap time is stored under the message id before any launch, so it
							// is recorded even when no intent can be built.
							PreferenceInfo.setMsgsValue(PreferenceInfo.MSG_C_SETTING, obj.getMessageId(), context,
									Time.dateToStrDateTime24(new Date()));
							
							if ("1".equals(type)) {// 进入对应游戏
								PushFileUtil.resetMsgCount(context, saveKey);
								String clsName = "";
								try {
									// Any failure here, such as the app having no launch intent,
									// leaves clsName empty, and then no intent is built.
									clsName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
								} catch (Exception e) {
								}
								if (!StringUtils.isNull(clsName)) {
									i = new Intent();
									i.setClassName(context.getPackageName(), clsName);
									i.setAction(Intent.ACTION_MAIN);
									i.addCategory(Intent.CATEGORY_LAUNCHER);
								}
							} else if ("2".equals(type)) {// 开启网页
								if (!StringUtils.isNull(url)) {
									i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								}
							} else if ("3".equals(type)) {// 启动指定游戏
								if (!StringUtils.isEmpty(pkgName)) {
									// A package without a launch intent yields null, which ends in
									// the i == null log below.
									i = context.getPackageManager().getLaunchIntentForPackage(pkgName);
								}
							} else if ("4".equals(type) || "5".equals(type)) {// 开启弹窗
								i = new Intent(context, PushActivity.class);
								i.putExtra("PUSH_MESSAGE", obj);
								// Opened with PUSH_NEED_DELETE true, whereas
								// PushService.showNotification opens a type 5 message at once with
								// false.
								i.putExtra("PUSH_NEED_DELETE", true);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}

							if (i == null) {
								System.out.println("PUSH_ACTION_DO_COMMAND i == null ");
							} else {
								try {
									// A receiver context is not an activity, so NEW_TASK is added
									// for every branch. Launch failures, such as no app handling a
									// URL, are only printed.
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(i);
									
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}

				}
			} else {
				PushLog.println("PushReceiver " + "do nothing  _ctx " + context.getPackageName() + " target_package "
						+ target_package);
			}
		}
	}
}
