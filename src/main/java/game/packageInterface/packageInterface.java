package game.packageInterface;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class packageInterface {
	private static Cocos2dxActivity currentActivity = null;
	private static Map<String, String> map = new HashMap<String, String>();
	public static final int Notication_Code = 0x00;

	public static void setCurrentActivity(Cocos2dxActivity activity) {
		currentActivity = activity;
	}

	public static void GetPackageConfig() {
		CallLua(new JSONObject(map).toString());
	}

	private static void CallLua(final String event) {

		currentActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						"__onUserEvent", event);
			}
		});

	}

	public static void SetValue(String key, String value) {
		map.put(key, value);
	}

	public static void AddNotification(final String type, final String title,
			final String ticker, final String message, final int time) {
		if (currentActivity != null) {
			currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					AlarmManager alarmManager = (AlarmManager) currentActivity
							.getSystemService(Context.ALARM_SERVICE);

					Log.d("noti", "AddNotification " + message);
					Intent intent = new Intent(currentActivity,
							AlarmReceiver.class);

					intent.setAction("game.packageInterface.action.ALARM_RECEIVER");

					intent.putExtra("title", title);
					intent.putExtra("ticket", ticker);
					intent.putExtra("message", message);

					String packageName = currentActivity.getPackageName();
					String className = currentActivity.getComponentName()
							.getClassName();

					Log.d("noti", "packageName " + packageName);
					Log.d("noti", "className " + className);

					intent.putExtra("packageName", packageName);
					intent.putExtra("className", className);

					int type_int = Integer.parseInt(type);

					PendingIntent pendingIntent = PendingIntent
							.getBroadcast(currentActivity, type_int, intent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					// 计算闹钟时间
					long firstTime = SystemClock.elapsedRealtime();
					firstTime += time * 1000;

					alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
							firstTime, pendingIntent); // 定时
				}
			});
		}
	}

	public static void RemoveNotificationByTag(final String type) {
		if (currentActivity != null) {
			currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent alarmIntent = new Intent(currentActivity,
							AlarmReceiver.class);

					alarmIntent
							.setAction("game.packageInterface.action.ALARM_RECEIVER");

					// 把id转换成int
					int type_int = Integer.parseInt(type);
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							currentActivity, type_int, alarmIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					Log.d("noti", "remove type = " + type);

					if (pendingIntent != null) {
						Log.d("noti", "remove success");
						AlarmManager alarmManager_remove = (AlarmManager) currentActivity
								.getSystemService(Context.ALARM_SERVICE);

						alarmManager_remove.cancel(pendingIntent);

					} else {
						Log.d("noti", "remove failed");
					}
				}
			});
		}
	}

	public static void CleanAllNotication(int maxIndex) {
		if (maxIndex > 0) {

			for (int i = 1; i <= maxIndex; ++i) {
				RemoveNotificationByTag("" + i);
			}
		}

	}
}
