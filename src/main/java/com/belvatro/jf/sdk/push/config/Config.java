/*
 * Holds process-wide push settings, intent action and extra names, message type codes and storage
 * paths, plus three static helpers built on the Android framework. The helpers compare a package
 * name with the running app's, scan running services for a given class and package, and broadcast
 * a MessageModel as a Serializable extra under DISPLAY_MESSAGE_ACTION. The three non-final static
 * fields at the top are shared mutable state that any caller in the process can change.
 */
package com.belvatro.jf.sdk.push.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belvatro.jf.sdk.push.model.MessageModel;

import java.io.File;

public class Config {

    /**
     * Mutable flags read by whoever imports Config; changing them affects every later reader in
     * the same process.
     */
    public static boolean showDebugLog = true;
    public static boolean isformal = true;
    /**
     * Two minutes in milliseconds: 1000 * 60 * 2 = 120000, computed as int and widened to long,
     * well below int overflow.
     */
    public static long intervalMillis = 1000 * 60 * 2;

    /** 获取PushService */
    public static final String SERVICE = "com.belvatro.jf.sdk.push.PushService";
    /** 推送的Action */
    public static final String PUSH_ACTION_START = "com.belvatro.jf.sdk.push.intent.action.PUSH_START";
    public static final String PUSH_ACTION_START2 = "com.belvatro.jf.sdk.push.intent.action.PUSH_START_TWO";
    public static final String PUSH_ACTION_STOP = "com.belvatro.jf.sdk.push.intent.action.PUSH_STOP";
    public static final String PUSH_ACTION_CLEAR = "com.belvatro.jf.sdk.push.intent.action.PUSH_CLEAR";
    public static final String PUSH_ACTION_SHOW_NOTIFICATION = "com.belvatro.jf.sdk.push.intent.action.PUSH_SHOW_NOTIFICATION";
    public static final String PUSH_ACTION_PING = "com.belvatro.jf.sdk.push.intent.action.PUSH_PING";
    public static final String PUSH_ACTION_MSG_CLICKED = "com.belvatro.jf.sdk.push.intent.action.PUSH_MSG_CLICKED";
    public static final String PUSH_ACTION_DO_COMMAND = "com.belvatro.jf.sdk.push.intent.action.PUSH_DO_COMMAND";
    public static final String PUSH_ACTION_QUICK_START = "com.belvatro.jf.sdk.push.intent.action.PUSH_QUICK_START";
    /** 富文本信息的Action */
    public static final String RTF_ACTION = "com.belvatro.jf.sdk.push.intent.action.RTF";
    /** RTF消息分隔字符 */
    public static final String RTF_MESSAGE_SEPARATOR = "\t\n";

    /** 开机自动启动Action */
    public static final String POWER_ON_ACTION = "android.intent.action.BOOT_COMPLETED";
    /** 守护进程启动Action */
    public static final String DAEMON_START_ACTION = "com.belvatro.jf.sdk.push.intent.action.DAEMON_START";

    /** 消息类型定义 */
    public static final String MSG_TYPE_DEFINE = "1";
    /** 消息类型通知 */
    public static final String MSG_TYPE_NOTICE = "2";

    /** 启动PushSerivce */
    public final static int PUSH_SERVICE_START = 1;
    /** 停止PushSerivce */
    public final static int PUSH_SERVICE_STOP = 0;

    /** 自定义信息的Action */
    public static final String DISPLAY_MESSAGE_ACTION = "com.belvatro.android.gt.sdk.push.DISPLAY_MESSAGE";

    /** 自定义信息的Intent extra */
    public static final String EXTRA_MESSAGE = "message";
    /** 推送进程时，intent中携带推送信息的key */
    public static final String PUSH_EXTRA_MESSAGE = "PUSH_MESSAGE";
    /** 推送进程时，intent中标记是否需要删除的key */
    public static final String PUSH_EXTRA_NEED_DELETE = "PUSH_NEED_DELETE";
    /** 推送进程时，intent中携带目标包名的key */
    public static final String PUSH_TARGET_PACKAGE = "PUSH_TARGET_PACKAGE";

    /** 不同类型的push消息 */
    public static final String PUSH_MSG_TYPE_RTF = "1";
    /**
     * Values "1" and "2" repeat those of MSG_TYPE_DEFINE and MSG_TYPE_NOTICE, so a bare code does
     * not say which set it came from.
     */
    public static final String PUSH_MSG_TYPE_URL = "2";
    public static final String PUSH_MSG_TYPE_GAME = "3";
    public static final String PUSH_MSG_TYPE_POPWINDOW = "4";
    public static final String PUSH_MSG_TYPE_POPWINDOW2 = "5";

    /**
     * Resolved once when Config is first loaded; the File objects below only build the paths
     * <external storage>/push/pushfiles/content and .../url and create no directory.
     */
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();

    public static final File FILE_LOCAL = new File(FILE_SDCARD, "push");

    public static final File FILE_PUSH = new File(FILE_LOCAL, "pushfiles");
    public static final File FILE_PUSH_CONTENT = new File(FILE_PUSH, "content");
    public static final File FILE_PUSH_URL = new File(FILE_PUSH, "url");

 

    /**
     * 判断包名是否与当前应用的包名相同
     * 
     * @param context
     * @param packageName
     */
    public static boolean isSamePackageName(Context context, String packageName) {
        // True only when both arguments are non-null and the names match exactly, case included; a
        // null context or name gives false instead of throwing.
        return context != null && packageName != null && packageName.equals(context.getPackageName()) ? true : false;
    }

    /**
     * 检查指定的Service运行状态
     * 
     * @param context
     * @param serviceName
     * @param packageName
     */
    public static int checkServiceState(Context context, String serviceName, String packageName) {
        // Missing inputs are reported as PUSH_SERVICE_STOP (0), the same as a service that was not
        // found.
        if (context == null || serviceName == null || packageName == null) {
            return PUSH_SERVICE_STOP;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report; the loop
        // returns PUSH_SERVICE_START (1) at the first entry whose class name and package name both
        // match.
        for (ActivityManager.RunningServiceInfo serviceInfo : activityManager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceInfo.service.getClassName().equals(serviceName)
                    && serviceInfo.service.getPackageName().equals(packageName)) {
                return PUSH_SERVICE_START;
            }
        }
        return PUSH_SERVICE_STOP;
    }

    /**
     * Notifies UI to display a message.
     * 
     * @param context application's context.
     * @param model message to be displayed.
     */
    public static void displayMessage(Context context, MessageModel model) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        // MessageModel implements Serializable, so this uses the Serializable overload of
        // putExtra; receivers registered for DISPLAY_MESSAGE_ACTION read it back under
        // EXTRA_MESSAGE.
        intent.putExtra(EXTRA_MESSAGE, model);
        context.sendBroadcast(intent);
    }
}
