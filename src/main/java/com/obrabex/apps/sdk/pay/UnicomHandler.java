/*
 * Maps the three result messages posted by UnicomPayListener to PayCallback calls on the handler's
 * thread: success, failure with code -1, and cancellation with code -2.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;
import android.os.Message;

import com.obrabex.apps.sdk.stat.StatManager;

class UnicomHandler extends Handler {
	final UnicomChannel channel;

	UnicomHandler(UnicomChannel channel) {
		super();
		this.channel = channel;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12289: {
			StatManager.trackEvent("cupay_purchase_success");
			channel.callback.onPaySuccess(channel.orderId);
			break;
		}
		case 12290: {
			channel.callback.onPayFailed(channel.orderId, -1, "支付失败");
			break;
		}
		case 12291: {
			channel.callback.onPayFailed(channel.orderId, -2, "支付被取消");
			break;
		}
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
