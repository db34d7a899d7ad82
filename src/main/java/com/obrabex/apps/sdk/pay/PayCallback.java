/*
 * Receives a payment's outcome, identified by the order's ID, from a channel.
 */
package com.obrabex.apps.sdk.pay;

public interface PayCallback {
	void onPaySuccess(String orderId);
	void onPayFailed(String orderId, int errorCode, String errorMsg);
}
