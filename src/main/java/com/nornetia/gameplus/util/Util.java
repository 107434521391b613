package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;

import com.belvatro.jf.sdk.push.util.FileUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.impl.LoginUI;
import com.nornetia.gameplus.viewhodler.GLoginDialog;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * 杂项：字母表、本地缓存对象、日期比较和自动登录
 */
public class Util {
	/** 国家区号列表右侧的字母索引 */
	public static final String[] mAlphabetList = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** 本地文件缓存是否存在 */
	public static boolean isExistDataCache(Context context, String cachefile) {
		return context.getFileStreamPath(cachefile).exists();
	}

	/** 读取缓存的对象，没有时返回null */
	public static Object readObject(Context context, String file) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(file));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** 缓存对象（可序列化） */
	public static boolean saveObject(Context context, Object obj, String file) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE));
			try {
				out.writeObject(obj);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 两个时间相差不到一天 */
	public static boolean DateCompare(String begin, String end) throws ParseException {
		return sdf.parse(end).getTime() - sdf.parse(begin).getTime() < 24 * 3600 * 1000;
	}

	public static boolean saveFileFromBytes(String content, String path) {
		return FileUtil.writeFile(path, content);
	}

	/**
	 * 用保存的autokey自动登录；没有或失效时显示登录界面（showLoginView为true时），否则回调失败
	 */
	public static void autoLogin(final Activity act, final boolean showLoginView, final LoginCallback callback) {
		GLoginDialog.update = false;
		GamePlus.my_autoLogin(act, new LoginCallback() {
			@Override
			public void callback(int code, String message, Map<String, String> data) {
				if (code == 0 || !showLoginView) {
					callback.callback(code, message, data);
				} else {
					LoginUI.showLoginUI(act, callback);
				}
			}
		});
	}
}
