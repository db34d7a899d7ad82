/*
 * Stand-in for China Unicom's billing SDK (billing is not rebuilt): pay answers failed (2) unless
 * a test's own call to setPaid(true) made it pay (1).
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	private static final Utils instance = new Utils();
	private static boolean paid = false;

	public interface UnipayPayResultListener {
		void PayResult(String code, int result, int error, String message);
	}

	public static Utils getInstances() {
		return instance;
	}

	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
	}

	public void pay(Context context, String productCode, UnipayPayResultListener listener) {
		listener.PayResult(productCode, paid ? 1 : 2, 0, paid ? "支付成功" : "支付失败");
	}

	public void onPause(Context context) {
	}

	public void onResume(Context context) {
	}
}
