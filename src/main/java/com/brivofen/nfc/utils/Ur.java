package com.brivofen.nfc.utils;

import android.widget.TextView;

public class Ur {

	/*
	 * zlinepay_sdk native function
	 */
	public static native void c0E3E286253A54697();

	public static native void d88103A7739449C8E();

	public static native void o22FB7BD00BE2565C();

	public static native void s07CB8461031AB560(TextView view);

	public static native void f57F6233905987130(String value);

	public static native void u3B95960E25161990(String value);

	public static native String d3DFC67313582496A(String value);

	public static native String e5E05B5F51158E97A(String value);

	public static native String h218A291B6D5EA418(String value);

	/*
	 * native method proxy
	 */
	public static void initNative(TextView view) {
		Ur.s07CB8461031AB560(view);
	}

	static {
		System.loadLibrary("zlinepay_sdk"); // zlinepay_sdk
	}
}
