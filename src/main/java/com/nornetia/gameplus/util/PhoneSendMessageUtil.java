package com.nornetia.gameplus.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

/**
 * 发送上行短信，发送结果以广播SENT_SMS_ACTION返回
 */
public class PhoneSendMessageUtil {

	public static void sendSimMessage(Context context, String number, String message) {
		PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent("SENT_SMS_ACTION"), 0);
		SmsManager.getDefault().sendTextMessage(number, null, message, sent, null);
	}
}
