package game.packageInterface;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
	public static  String noticeActivityName;
			

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("onReceive AlarmReceiver");
		Log.d("noti", "onReceive AlarmReceiver");
		Intent notificationIntent;
		String title = intent.getStringExtra("title"); // 传递的通知标题
		String ticker = intent.getStringExtra("ticket"); // 通知提示文字
		String text = intent.getStringExtra("message"); // 通知内容
		
		Log.d("noti", "receive message = "+text);
		
		Notification notification = new Notification(context.getApplicationInfo().icon, ticker,
				System.currentTimeMillis());
		
		notification.flags = Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_INSISTENT
				| Notification.FLAG_SHOW_LIGHTS;

		
		
		String packageName = intent.getStringExtra("packageName");
		String className = intent.getStringExtra("className");
		
		Log.d("noti", "receive packageName = "+packageName);
		Log.d("noti", "receive className = "+className);
		
		ComponentName component = new ComponentName(context.getPackageName(), className);
		if (!isExportedActivity(context, component)) {
			Log.d("noti", "unknown activity " + className);
			return;
		}

		notificationIntent = new Intent(Intent.ACTION_MAIN);
		notificationIntent.setComponent(component);

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, title, text, pendingIntent);

		NotificationManager mNM = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		mNM.notify(0, notification);
	}

	private static boolean isExportedActivity(Context context, ComponentName component) {
		try {
			ActivityInfo info = context.getPackageManager().getActivityInfo(component, 0);
			return info != null && info.exported;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
