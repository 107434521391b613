package com.nornetia.gameplus.exception;

import android.content.Context;

import com.belvatro.jf.sdk.push.network.HttpConnecter;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.IMEIUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 程序发生未捕获异常时把崩溃日志上报到平台，再交给原来的处理者
 */
public class GamePlusExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	public GamePlusExceptionHandler(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		final String postStr = "appid=" + EncoderUtil.encode(Config.APP_ID) + "&deviceid="
				+ EncoderUtil.encode(IMEIUtil.getDeviceIdAndroidId(context)) + "&type=crash&describe="
				+ EncoderUtil.encode(trace.toString());
		// 不在主线程联网，最多等3秒
		Thread report = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpConnecter.post(RequestConstant.getLogReportUrl(), postStr, "");
				} catch (Exception e) {
					PushLog.exception(e.getMessage(), e);
				}
			}
		});
		report.start();
		try {
			report.join(3000);
		} catch (InterruptedException e) {
			PushLog.exception(e.getMessage(), e);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
