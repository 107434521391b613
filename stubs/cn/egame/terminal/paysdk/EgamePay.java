/*
 * Stand-in for China Telecom's egame SMS billing SDK (carrier billing is not part of this project). It answers
 * every payment as cancelled; only a test may set paid, and then it answers success.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	/** set only by a test: the next payments succeed */
	public static boolean paid;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payCancel(params);
		}
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}
}
