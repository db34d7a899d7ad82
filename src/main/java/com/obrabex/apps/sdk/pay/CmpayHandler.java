/*
 * Drives the China Mobile flow on the handler's thread. 8193 stores the transaction ID and starts
 * verification, 8197 and 8195 finish it with success or failure, 8194 fails with the message text,
 * and 10000 only logs.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;
import android.os.Message;

import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.stat.StatManager;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

class CmpayHandler extends Handler {
	final CmpayChannel channel;

	CmpayHandler(CmpayChannel channel) {
		super();
		this.channel = channel;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8193: {
			MessageUtils.dismissProgressDialog();
			channel.transactionId = (String) msg.obj;
			// verifyOrder shows a new progress dialog right after the one dismissed above.
			channel.verifyOrder();
			break;
		}
		case 8194: {
			MessageUtils.dismissProgressDialog();
			MessageUtils.showToast((String) msg.obj);
			// msg.obj must be a String here, because it is both shown and passed on as the error
			// message.
			channel.callback.onPayFailed(channel.orderId, -1, (String) msg.obj);
			break;
		}
		case 8197: {
			MessageUtils.dismissProgressDialog();
			StatManager.trackEvent("cmpay_purchase_success");
			channel.callback.onPaySuccess(channel.orderId);
			break;
		}
		case 8195: {
			MessageUtils.dismissProgressDialog();
			MessageUtils.showToast("订单确认失败,如有疑问请联系客服");
			channel.callback.onPayFailed(channel.orderId, -1,"订单确认失败,如有疑问请联系客服");
			break;
		}
		case 10000: {
			Log2.logDebug("移动支付初始化完成");
			break;
		}
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
