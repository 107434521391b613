package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** The Lua side of the tests: runs a bridge call on the GL side and reads what comes back to __onUserEvent. */
public final class Lua {
	private Lua() {
	}

	/** Runs the call on the GL side as the Lua engine does, letting the main looper run meanwhile. */
	public static void call(Cocos2dxActivity activity, Runnable call) {
		CountDownLatch done = new CountDownLatch(1);
		activity.runOnGLThread(() -> {
			try {
				call.run();
			} finally {
				done.countDown();
			}
		});
		try {
			while (!done.await(10, TimeUnit.MILLISECONDS))
				shadowOf(Looper.getMainLooper()).idle();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next value handed to __onUserEvent, waiting up to the given seconds while the main looper runs; null if none. */
	public static String next(int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		try {
			do {
				shadowOf(Looper.getMainLooper()).idle();
				String call = Cocos2dxLuaJavaBridge.calls.poll(10, TimeUnit.MILLISECONDS);
				if (call != null && call.startsWith("__onUserEvent "))
					return call.substring("__onUserEvent ".length());
			} while (System.currentTimeMillis() < end);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return null;
	}

	/** The next __onUserEvent whose "event" is the given name (others are skipped), within ten seconds. */
	public static JSONObject event(String name) throws Exception {
		for (String value; (value = next(10)) != null;) {
			JSONObject json = new JSONObject(value);
			if (name.equals(json.optString("event")))
				return json;
		}
		throw new AssertionError("no " + name + " event");
	}

	/** Forgets what earlier tests left on the Lua side. */
	public static void reset() {
		Cocos2dxLuaJavaBridge.calls.clear();
		Cocos2dxGLSurfaceView.keys.clear();
	}
}
