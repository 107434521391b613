/*
 * Stand-in for China Unicom's SMS billing SDK (carrier billing is not part of this project). It answers every
 * payment as cancelled (flag 3); only a test may set paid, and then it answers success (flag 1).
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	/** set only by a test: the next payments succeed */
	public static boolean paid;

	private static final Utils INSTANCE = new Utils();

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, paid ? 1 : 3, 0, paid ? "" : "cancel");
	}

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}
}
