/*
 * Stand-in for China Telecom's Egame billing SDK (billing is not rebuilt): pay fails unless a
 * test's own call to setPaid(true) made it pay.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	private static boolean paid = false;

	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
