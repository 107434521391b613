/*
 * The start: launches game_2 under Robolectric (the host), then plays the part of the Lua engine. It reads one
 * command per line from standard input:
 *   <class/path> <method> [args]   a call of the Lua bridge, run on the GL side (e.g. SDK/SdkInterface GHomeLogin);
 *                                  args are words, "quoted strings" or {json}
 *   tap <id> | type <id> <text> | back | wait <seconds> | quit      (a view without an id is named @n in the screen listing)
 * It lets the main looper (its clock following real time) and the request threads run, starts the activities and
 * services the app starts, prints every call that reaches the Lua side and what is on screen.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.games.game_2;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class Start {
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private final List<View> unnamed = new ArrayList<>();
	private final List<Notification> notified = new ArrayList<>();
	private Application app;
	private Cocos2dxActivity game;
	private long clock;

	public static void main(String[] args) {
		org.junit.runner.Result result = new JUnitCore().run(Request.method(Start.class, "run"));
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// stand-in servers on 127.0.0.1 and the settings that point the code at them
		// NFC pay SDK
		com.brivofen.nfc.common.AppConfig.baseUrl = new server.NfcPayServer().baseUrl();

		// GamePlus SDK
		server.GamePlusServer gamePlus = new server.GamePlusServer();
		com.nornetia.gameplus.config.Config.DOMAIN = com.nornetia.gameplus.config.Config.WEB_DOMAIN = gamePlus.url();
		com.nornetia.gameplus.config.Config.AGREEMENT_URL = gamePlus.url() + "/protocol/android/agreement.html";

		// Dorrevik SDK
		com.dorrevik.data.UrlBuilder.host = new server.DorrevikServer().host;
		com.dorrevik.data.UrlBuilder.USE_HTTPS = false;

		// push SDK
		server.PushServer push = new server.PushServer();
		com.belvatro.jf.sdk.push.config.Constant.DISPATCH_FORMAL_DOMAIN = push.dispatchUrl();
		com.belvatro.jf.sdk.push.config.Constant.DISPATCH_TEST_DOMAIN = push.dispatchUrl();


		ShadowAlarmManager.setAutoSchedule(true);
		clock = System.nanoTime();
		ActivityController<game_2> controller = Robolectric.buildActivity(game_2.class).setup();
		activities.add(controller);
		game = controller.get();
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			if (line.equals("quit"))
				break;
			try {
				command(line);
			} catch (Throwable e) {
				System.out.println("! " + (e.getCause() != null ? e.getCause() : e));
			}
			settle();
		}
	}

	private void command(String line) throws Exception {
		List<String> words = split(line);
		String verb = words.get(0);
		if (verb.equals("wait")) {
			Thread.sleep(Long.parseLong(words.get(1)) * 1000);
		} else if (verb.equals("back")) {
			View root = topWindow();
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (verb.equals("tap") || verb.equals("type")) {
			View view = find(words.get(1));
			if (view == null)
				throw new IllegalArgumentException("no view " + words.get(1) + " on screen");
			if (verb.equals("type")) {
				((TextView) view).setText(line.substring(line.indexOf(words.get(1)) + words.get(1).length()).trim());
			} else if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
			} else if (view.hasOnClickListeners()) {
				view.performClick();
			} else {
				long now = SystemClock.uptimeMillis();
				view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
				view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
			}
		} else {
			callLua(words);
		}
	}

	/** The Lua bridge: the static method of that class, its arguments converted to the parameter types. */
	private void callLua(List<String> words) throws Exception {
		if (words.get(1).equals("setPaid"))
			throw new IllegalArgumentException("billing stand-ins answer unpaid here: only a test may make them pay");
		Class<?> cls = Class.forName(words.get(0).replace('/', '.'));
		List<String> args = words.subList(2, words.size());
		Method method = null;
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(words.get(1)) && arity(m) == args.size())
				method = m;
		}
		if (method == null)
			throw new NoSuchMethodException(words.get(1) + " with " + args.size() + " arguments");
		Class<?>[] types = method.getParameterTypes();
		Object[] values = new Object[types.length];
		for (int i = 0, a = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t.isInstance(game)) {
				values[i] = game;
				continue;
			}
			String s = args.get(a++);
			values[i] = t == int.class ? Integer.valueOf(s) : t == long.class ? Long.valueOf(s)
					: t == float.class ? Float.valueOf(s) : t == double.class ? Double.valueOf(s)
					: t == boolean.class ? Boolean.valueOf(s) : s;
		}
		final Method target = method;
		final Throwable[] error = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		game.runOnGLThread(() -> {
			try {
				Object result = target.invoke(null, values);
				if (target.getReturnType() != void.class)
					System.out.println("= " + result);
			} catch (Throwable e) {
				error[0] = e;
			}
			done.countDown();
		});
		while (!done.await(20, TimeUnit.MILLISECONDS))
			idle();
		if (error[0] != null)
			throw new Exception(error[0].getCause() != null ? error[0].getCause() : error[0]);
	}

	private int arity(Method m) {
		int n = 0;
		for (Class<?> t : m.getParameterTypes())
			n += t.isInstance(game) ? 0 : 1;
		return n;
	}

	private static List<String> split(String line) {
		List<String> words = new ArrayList<>();
		for (int i = 0; i < line.length();) {
			char c = line.charAt(i);
			int end = i;
			if (c == ' ') {
				i++;
				continue;
			} else if (c == '"') {
				StringBuilder s = new StringBuilder();
				for (end = i + 1; end < line.length() && line.charAt(end) != '"'; end++)
					s.append(line.charAt(end) == '\\' ? line.charAt(++end) : line.charAt(end));
				words.add(s.toString());
				i = end + 1;
				continue;
			} else if (c == '{') {
				for (int depth = 0; end < line.length(); end++) {
					depth += line.charAt(end) == '{' ? 1 : line.charAt(end) == '}' ? -1 : 0;
					if (depth == 0)
						break;
				}
				end++;
			} else {
				while (end < line.length() && line.charAt(end) != ' ')
					end++;
			}
			words.add(line.substring(i, Math.min(end, line.length())));
			i = end;
		}
		return words;
	}

	/** Lets the main looper (its clock following real time) and the request threads run until all is quiet. */
	private void settle() throws Exception {
		long quietSince = System.currentTimeMillis();
		String screen = null;
		while (System.currentTimeMillis() - quietSince < 1500) {
			boolean busy = idle();
			String now = screen();
			if (!now.equals(screen)) {
				screen = now;
				busy = true;
			}
			if (busy)
				quietSince = System.currentTimeMillis();
			Thread.sleep(50);
		}
		System.out.print(screen);
	}

	private boolean idle() throws Exception {
		boolean busy = false;
		long now = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor((now - clock) / 1000000, TimeUnit.MILLISECONDS);
		clock = now;
		for (String call; (call = Cocos2dxLuaJavaBridge.calls.poll()) != null; busy = true)
			System.out.println("lua: " + call);
		for (Integer key; (key = Cocos2dxGLSurfaceView.keys.poll()) != null; busy = true)
			System.out.println("engine key: " + (key == KeyEvent.KEYCODE_BACK ? "BACK" : "MENU"));
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (!notified.contains(n)) {
				notified.add(n);
				System.out.println("notification: " + n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT));
				busy = true;
			}
		}
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; busy = true)
			startActivity(intent);
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; busy = true)
			startService(intent);
		for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; busy = true) {
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			ServiceController<? extends Service> service = info == null ? null : services.remove(info.serviceInfo.name);
			if (service != null)
				service.destroy();
		}
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
		for (String name : services.keySet()) {
			ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
			service.service = new ComponentName(app, name);
			running.add(service);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
		for (int i = activities.size() - 1; i > 0; i--) {
			if (activities.get(i).get().isFinishing()) {
				activities.remove(i).pause().stop().destroy();
				if (i == activities.size())
					activities.get(i - 1).restart().resume();
				busy = true;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return busy;
	}

	@SuppressWarnings("unchecked")
	private void startActivity(Intent intent) throws Exception {
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
			System.out.println("started outside the app: " + intent);
			return;
		}
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		System.out.println("started: " + cls.getName());
		activities.get(activities.size() - 1).pause().stop();
		activities.add(Robolectric.buildActivity(cls, intent).setup());
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) throws Exception {
		ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
		if (info == null) {
			System.out.println("service outside the app: " + intent);
			return;
		}
		ServiceController<? extends Service> service = services.get(info.serviceInfo.name);
		if (service == null) {
			service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.serviceInfo.name), intent).create();
			services.put(info.serviceInfo.name, service);
		}
		service.withIntent(intent).startCommand(0, services.size());
	}

	@SuppressWarnings("unchecked")
	private static List<View> windows() throws Exception {
		Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
		views.setAccessible(true);
		return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
	}

	private View topWindow() throws Exception {
		List<View> windows = windows();
		return windows.get(windows.size() - 1);
	}

	private View find(String id) throws Exception {
		if (id.startsWith("@"))
			return unnamed.get(Integer.parseInt(id.substring(1)));
		List<View> windows = windows();
		for (int i = windows.size() - 1; i >= 0; i--) {
			int res = windows.get(i).getResources().getIdentifier(id, "id", app.getPackageName());
			View view = res == 0 ? null : windows.get(i).findViewById(res);
			if (view != null && view.isShown())
				return view;
		}
		return null;
	}

	private String screen() throws Exception {
		unnamed.clear();
		StringBuilder out = new StringBuilder("-- screen: " + activities.get(activities.size() - 1).get().getLocalClassName() + "\n");
		List<View> below = new ArrayList<>();
		for (int i = 0; i < activities.size() - 1; i++)
			below.add(activities.get(i).get().getWindow().getDecorView());
		for (View window : windows()) {
			if (window.isShown() && !below.contains(window)) {
				out.append("  window ").append(((WindowManager.LayoutParams) window.getLayoutParams()).getTitle()).append('\n');
				list(window, out);
			}
		}
		return out.toString();
	}

	private void list(View view, StringBuilder out) {
		if (!view.isShown())
			return;
		String id = "";
		if (view.getId() > 0) {
			try {
				id = view.getResources().getResourceEntryName(view.getId());
			} catch (Exception e) {
				id = "#" + view.getId();
			}
		}
		String kind = view instanceof EditText ? "field" : view instanceof CompoundButton ? "check"
				: view instanceof Button || view.isClickable() ? "button" : view instanceof WebView ? "web"
				: view.getParent() instanceof AdapterView ? "item"
				: view instanceof TextView ? "text" : view instanceof ImageView ? "image" : null;
		if (kind != null) {
			String text = view instanceof TextView ? ((TextView) view).getText().toString()
					: view instanceof WebView ? String.valueOf(((WebView) view).getUrl()) : "";
			if (id.isEmpty() && !kind.equals("text") && !kind.equals("web")) {
				id = "@" + unnamed.size();
				unnamed.add(view);
			}
			if (!text.isEmpty() || !id.isEmpty()) {
				out.append("    ").append(kind).append(' ').append(id.isEmpty() ? "-" : id);
				if (view instanceof CompoundButton)
					out.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
				if (!text.isEmpty())
					out.append(" \"").append(text.replace('\n', ' ')).append('"');
				if (view instanceof EditText && ((EditText) view).getHint() != null)
					out.append(" (").append(((EditText) view).getHint()).append(')');
				out.append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				list(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
