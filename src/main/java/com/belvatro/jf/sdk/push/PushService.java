/*
 * Hosts the push connection and turns incoming messages into broadcasts, notifications or popups.
 * The static socketManage is shared with PushReceiver: onStartCommand connects it through
 * startSocket, and onDestroy clears it to null. showPushMessage is the entry for a message: it
 * checks the type and the target package, then broadcasts the message to the game client for mt 1
 * or passes it to showNotification for mt 2. showNotification posts the notification in this app,
 * or forwards it to the target app, where PushReceiver calls showPushMessage again.
 */
package com.belvatro.jf.sdk.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.model.MessageModel;
import com.belvatro.jf.sdk.push.util.BroadcastUtil;
import com.nornetia.gameplus.util.EnvUtil;
import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.util.StringUtils;
import com.belvatro.jf.sdk.push.util.ThreadExecutor;

public class PushService extends Service {

	private static final String TAG = PushService.class.getSimpleName();

	public static SocketManage socketManage = null;

	public static void actionStart(Context ctx) {
		// setPackage limits resolution of the action to this app, so another app's copy of the
		// service is not started.
		Intent i = new Intent("com.belvatro.jf.sdk.push.PushService");
		PushLog.debug(TAG, ctx.getPackageName());
		i.setPackage(ctx.getPackageName());
		ctx.startService(i);
	}
	
	public static void actionStop() {
		PushLog.info(TAG, "socket is closed...");
		socketManage.clear();
	}
	
	public static void actionStopWhole(Context ctx) {
		PushLog.info(TAG, "service is stopped manually");
		Intent i = new Intent("com.belvatro.jf.sdk.push.PushService");
		i.setPackage(ctx.getPackageName());
		ctx.stopService(i);
		// Also cancels the PUSH_PING that PushReceiver handed to BroadcastUtil, so the service is
		// no longer started again through PUSH_START_TWO.
		BroadcastUtil.cancelBroadcastDelayedRepeated(ctx);
	}

	/**
	 * 目标包名为本应用时自己显示通知，否则转发给目标应用
	 */
	public static void showNotification(Context context, MessageModel obj) {
		if (obj == null) {
			PushLog.println("showNotification失败  obj==null " + (obj == null));
		} else {
			String title = obj.get_t();
			String content = obj.get_c();
			String packageName = obj.get_p();
			String type = obj.get_tp();
			// Null becomes empty so the equals call below cannot throw. An empty package means the
			// message is for this app.
			packageName = packageName == null ? "" : packageName;
			String url = obj.get_u();
			PackageInfo packageInfo = null;
			PushLog.println("showNotification " + "packageName " + packageName);
			if (!StringUtils.isNull(packageName)) {
				PackageManager pm = context.getPackageManager();
				try {
					// Stays null when the package is not installed. A foreign message is then
					// dropped, and a message for this app keeps this app's icon.
					packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				} catch (Exception e) {
				}
			}

			if (StringUtils.isNull(packageName) || packageName.equals(context.getPackageName())) {// 同游戏包名，自己接消息
				String saveKey = obj.getSaveKey();
				if ("4".equals(type) || "5".equals(type)) {
					if (StringUtils.isNull(packageName)) {
						packageName = context.getPackageName() + "";
					}
					// Types 4 and 5 need a URL. Without one, nothing is stored, counted or shown.
					if (StringUtils.isNull(url)) {
						PushLog.println("showNotification失败   url ==null ");
						return;
					}
					String string = PushFileUtil.readUrlFile(packageName);
					String message = obj.serializ();
					if (message != null) {
						// Prepends the new message followed by a tab and newline, so the stored
						// list runs newest first. A null serialization leaves the file unchanged.
						PushFileUtil.saveUrlFile(packageName, message + "\t\n" + string);
					}
					if ("5".equals(type)) {
						Intent it = new Intent(context, PushActivity.class);
						it.putExtra("PUSH_MESSAGE", obj);
						it.putExtra("PUSH_NEED_DELETE", false);
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Type 5 opens the popup at once, and the notification below is still
						// posted.
						context.startActivity(it);
					}
				}
				// nId is both the notification id and the request code of both PendingIntents. A
				// later notify with the same nId therefore replaces the earlier notification, and
				// FLAG_UPDATE_CURRENT swaps in the newest message's extras.
				int nId = PushFileUtil.getPushMsgNId(context, saveKey);
				
				// For example, if the stored count is 2, count becomes 3 and is shown as the
				// notification number.
				int count = PushFileUtil.getPushMsgCount(context, saveKey) + 1;
				
				PushFileUtil.setPushMsgNId(context, saveKey, nId);
				PushFileUtil.setPushMsgCount(context, saveKey, count);

				NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

				int icon = context.getApplicationInfo().icon;
				
				if (packageInfo != null) {
					icon = packageInfo.applicationInfo.icon;
				} 

				Notification notif = new Notification(icon, title, System.currentTimeMillis());
				Intent clearIntent = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_CLEAR");
				clearIntent.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName());
				clearIntent.putExtra("PUSH_MESSAGE", obj);
				notif.flags |= Notification.FLAG_NO_CLEAR;
				// Dismissing the notification sends PUSH_CLEAR, which PushReceiver uses to reset
				// the count.
				notif.deleteIntent =PendingIntent.getBroadcast(context, nId, clearIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				
				Intent commandIntent = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_DO_COMMAND");
				commandIntent.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName());
				commandIntent.putExtra("PUSH_MESSAGE", obj);

				// A tap sends PUSH_DO_COMMAND to PushReceiver, which acts on the message's type.
				notif.setLatestEventInfo(context, title, content,
						PendingIntent.getBroadcast(context, nId, commandIntent, PendingIntent.FLAG_UPDATE_CURRENT));

				notif.number = count;
				notif.flags = Notification.FLAG_AUTO_CANCEL;
				notifManager.notify(nId, notif);

				Config.displayMessage(context, obj);
			} else {// 包名存在，根据包名，给其它游戏发
				if (packageInfo == null) {
					PushLog.println("showNotification失败   packageName not found " + packageName);
				} else {
					// The target app's receiver passes this to showPushMessage. That leads back to
					// this method in the target app, where the package matches its own, so the
					// notification is posted there.
					Intent it = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_SHOW_NOTIFICATION");
					it.putExtra("PUSH_TARGET_PACKAGE", packageName);
					it.putExtra("PUSH_MESSAGE", obj);

					BroadcastUtil.sendBroadcast(context, it);
				}
			}
		}
	}

	/**
	 * 显示消息：mt为1时广播给游戏客户端，mt为2时显示通知
	 * 消息类型： 1进入指定游戏，2开启网页， 3启动指定游戏， 4开启弹窗， 5网页弹窗
	 */
	public static void showPushMessage(Context context, Object message) {
		if (message == null) {
			PushLog.println("showPushMessage失败  obj==null " + (message == null));
		} else {
			if (message instanceof MessageModel) {
				String id = ((MessageModel) message).getMessageId();
				String title = ((MessageModel) message).get_t();
				String content = ((MessageModel) message).get_c();
				String packageName = ((MessageModel) message).get_p();
				String type = ((MessageModel) message).get_tp();
				String ext = ((MessageModel) message).getExt();
				String url = ((MessageModel) message).get_u();
				String schedule = ((MessageModel) message).get_s();
				String mt = ((MessageModel) message).get_mt();
				PackageInfo packageInfo = null;
				if (StringUtils.isNull(type)) {
					PushLog.println("showPushMessage失败   type == null ");
				} else {
					PushLog.println("showPushMessage" + "message = " + id + " " + title + " " + content + " " + packageName + " " + type
							+ " " + ext + " " + url + schedule + mt);

					if (!StringUtils.isNull(packageName)) {
						PackageManager pm = context.getPackageManager();
						try {
							packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
						} catch (Exception e) {
						}
					}
					// A named but uninstalled package drops the message; an empty package passes.
					if (packageInfo == null && !StringUtils.isNull(packageName)) {
						PushLog.println("showPushMessage失败   packageName not found " + packageName);
					} else {
						MessageModel obj = new MessageModel(id, title, content, packageName, type, ext, url, schedule, mt);
						// mt 1 goes to the game client as an RTF broadcast. mt 2 needs a type from
						// 1 to 5. Anything else is only logged.
						if ("1".equals(mt)) {
							Intent send = new Intent("com.belvatro.jf.sdk.push.intent.action.RTF");
							send.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName() + "");
							send.putExtra("PUSH_MESSAGE", obj);
							PushLog.info(TAG, "broadcast the message to the game client...");
							BroadcastUtil.sendBroadcast(context, send);
						} else if ("2".equals(mt)
								&& ("4".equals(type) || "2".equals(type) || "3".equals(type) || "1".equals(type) || "5".equals(type))) {
							showNotification(context, obj);
						} else {
							PushLog.println("showPushMessage失败   type not support! ");
						}
					}
				}
			} else {
				PushLog.println("showPushMessage失败   obj error ");
			}
		}
	}

	public static void startSocket() {
		// Each call reassigns the shared field and calls startConnector, so every onStartCommand
		// and PUSH_QUICK_START runs the connect step again.
		socketManage = SocketManage.getSingleInstance(EnvUtil.getApplicationContext());
		socketManage.startConnector();
	}

	public void clear() {
		if (socketManage != null) {
			socketManage.clear();
			socketManage = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		PushLog.error(TAG, "service is destoryed...");
		
		// Clearing socketManage to null makes PushReceiver's background tasks skip it once the
		// service is gone.
		clear();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Set first because startSocket and the task below read the context from EnvUtil.
		if (EnvUtil.getApplicationContext() == null) {
			EnvUtil.setApplicationContext(getApplicationContext());
		}
		startSocket();

		ThreadExecutor.doAsync(new Runnable() {
			@Override
			public void run() {
				// Reads a stored schedule off the calling thread and, when one exists, passes it
				// to BroadcastUtil.pushByClientAtFixedTime.
				MessageModel setting = PreferenceInfo.getScheduleValue(EnvUtil.getApplicationContext(), "");
				if (setting != null) {

					Log.i(TAG, "schedule task start from service.................");

					BroadcastUtil.pushByClientAtFixedTime(EnvUtil.getApplicationContext(), setting);
				}
			}
		});

		return super.onStartCommand(intent, flags, startId);
	}

}
