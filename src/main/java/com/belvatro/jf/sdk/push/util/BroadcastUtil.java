package com.belvatro.jf.sdk.push.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.model.MessageModel;
import com.nornetia.gameplus.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 推送广播：只发给目标包（PUSH_TARGET_PACKAGE）里的接收者；定时、重复的广播交给AlarmManager，
 * 上报日志的定时器每隔一段时间广播PUSH_MSG_CLICKED，直到日志清空
 */
public class BroadcastUtil {

	private static Timer logTimer;

	public static void sendBroadcast(Context context, Intent intent) {
		intent.setPackage(intent.getStringExtra(Config.PUSH_TARGET_PACKAGE));
		context.sendBroadcast(intent);
	}

	private static PendingIntent pendingBroadcast(Context context, Intent intent, int requestCode) {
		intent.setPackage(intent.getStringExtra(Config.PUSH_TARGET_PACKAGE));
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static AlarmManager alarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/** 每隔interval毫秒广播一次（心跳） */
	public static void sendBroadcastDelayedRepeated(Context context, Intent intent, long interval) {
		alarmManager(context).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
				interval, pendingBroadcast(context, intent, 0));
	}

	/** 取消心跳广播 */
	public static void cancelBroadcastDelayedRepeated(Context context) {
		Intent ping = new Intent(Config.PUSH_ACTION_PING);
		ping.putExtra(Config.PUSH_TARGET_PACKAGE, context.getPackageName());
		alarmManager(context).cancel(pendingBroadcast(context, ping, 0));
	}

	/** 定时消息：到了消息的时间（yyyy-MM-dd HH:mm[:ss]）再显示，时间已过的不再显示；每条消息各占一个定时 */
	public static void pushByClientAtFixedTime(Context context, MessageModel model) {
		long time = Time.getTimeMillis(model.get_s());
		if (time <= System.currentTimeMillis()) {
			PushLog.println("schedule time passed " + model.get_s());
			return;
		}
		Intent show = new Intent(Config.PUSH_ACTION_SHOW_NOTIFICATION);
		show.putExtra(Config.PUSH_TARGET_PACKAGE, StringUtils.isNull(model.get_p()) ? context.getPackageName() : model.get_p());
		show.putExtra(Config.PUSH_EXTRA_MESSAGE, model);
		alarmManager(context).set(AlarmManager.RTC_WAKEUP, time, pendingBroadcast(context, show, model.serializ().hashCode()));
	}

	/** 有日志要上报时启动定时器，每隔interval毫秒请求上报一次 */
	public static synchronized void sendMsgLog(final Context context, long interval) {
		if (logTimer != null) {
			return;
		}
		logTimer = new Timer();
		logTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Intent report = new Intent(Config.PUSH_ACTION_MSG_CLICKED);
				report.putExtra(Config.PUSH_TARGET_PACKAGE, context.getPackageName());
				sendBroadcast(context, report);
			}
		}, interval, interval);
	}

	public static synchronized void cancelLogTimer() {
		if (logTimer != null) {
			logTimer.cancel();
			logTimer = null;
		}
	}
}
