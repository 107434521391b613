package com.dorrevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.dorrevik.data.UrlBuilder;
import com.dorrevik.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import server.DorrevikServer;

/** The Dorrevik SDK tests' helpers: the server stand-in, waiting while the main looper runs, windows and dialogs. */
public final class SdkTests {
	private SdkTests() {
	}

	/** Starts the server stand-in and points the SDK at it; forgets what earlier tests left in the SDK's statics. */
	public static DorrevikServer startServer() throws Exception {
		if (Dorrevik.getInstance() != null)
			Dorrevik.getInstance().destroy();
		DorrevikServer server = new DorrevikServer();
		UrlBuilder.host = server.host;
		UrlBuilder.USE_HTTPS = false;
		UrlBuilder.setCustomHost(false);
		UrlBuilder.setEnabled(true);
		return server;
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@SuppressWarnings("unchecked")
	public static List<View> windows() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
		views.setAccessible(true);
		return new ArrayList<View>((List<View>) views.get(WindowManagerGlobal.getInstance()));
	}

	/** The window whose root is of that class, or null. */
	public static <T extends View> T window(Class<T> cls) throws Exception {
		for (View view : windows())
			if (cls.isInstance(view))
				return cls.cast(view);
		return null;
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Initialises the SDK and signs the stand-in account in, as GHome_2 does, and waits for the SDK data. */
	public static Dorrevik login(Activity activity) throws Exception {
		Dorrevik sdk = Dorrevik.getInstance(activity, "1001");
		sdk.showDorrevikIconAfterLogined(true);
		sdk.setInitLocation(4);
		sdk.openLoginDialog(activity, (status, info) -> {
		});
		click(latestDialog(), com.dorrevik.util.ResourceIds.IdRes.leftButton);
		await(() -> sdk.getNewMsgNum() > 0 && !Util.getDrogueUrls(activity).get("normal").startsWith("local"));
		return sdk;
	}
}
