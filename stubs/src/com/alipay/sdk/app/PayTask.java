/*
 * Stand-in for Alipay's PayTask (billing is not rebuilt): it answers unpaid (resultStatus 6001)
 * unless a test's own call to setPaid(true) made it pay (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	public static void setPaid(boolean willPay) {
		paid = willPay;
	}

	public String pay(String orderInfo) {
		String status = paid ? "9000" : "6001";
		return "resultStatus={" + status + "};memo={" + (paid ? "" : "用户中途取消") + "};result={" + (paid ? orderInfo : "") + "}";
	}
}
