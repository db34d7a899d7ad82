/*
 * Maps the three result messages posted by CtpayListener to PayCallback calls on the handler's
 * thread: success, failure with code -1, and cancellation with code -2, so callers can tell a
 * cancel from a failure.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;
import android.os.Message;

import com.obrabex.apps.sdk.stat.StatManager;

class CtpayHandler extends Handler {
	final CtpayChannel channel;

	CtpayHandler(CtpayChannel channel) {
		super();
		this.channel = channel;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16385: {
			StatManager.trackEvent("ctpay_purchase_success");
			channel.callback.onPaySuccess(channel.orderId);
			break;
		}
		case 16386: {
			channel.callback.onPayFailed(channel.orderId, -1, "支付失败");
			break;
		}
		case 16387: {
			channel.callback.onPayFailed(channel.orderId, -2, "支付被取消");
			break;
		}
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
