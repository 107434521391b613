/*
 * Shows toasts from any thread: each call starts a short-lived thread that posts the work to the
 * main looper, where one shared toast instance is created once and then reused.
 */
package com.belvatro.jf.sdk.push.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Bound to the main looper, so the posted runnables touch the toast on the UI thread whatever
     * thread the caller uses.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by the first message; later messages overwrite its text and duration rather
     * than making another toast.
     */
    static Toast toast = null;
    static Object synObj = new Object();

    public static void showMessage(final Context context, final int resId) {
        showMessage(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context context, final int resId, final int duration) {

        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // Guards the check-then-create step on the shared toast together with its
                        // text, duration and show calls.
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.setText(resId);
                                toast.setDuration(duration);
                            } else {
                                // Only this first call's context is kept; every later message
                                // reuses the toast built from it.
                                toast = Toast.makeText(context, resId, duration);
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }

    public static void showMessage(Context context, final String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context context, final String msg, final int duration) {

        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        synchronized (synObj) {
                            if (toast != null) {
                                toast.setText(msg);
                                toast.setDuration(duration);
                            } else {
                                // String messages share the same toast instance as resource-id
                                // messages.
                                toast = Toast.makeText(context, msg, duration);
                            }
                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }
}
