/*
 * Turns messages posted back from the Alipay payment task into PayCallback calls, run on the
 * Looper the handler was created on.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obrabex.apps.sdk.pay.alipay.AlipayResultParser;
import com.obrabex.apps.sdk.stat.StatManager;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

class AlipayHandler extends Handler {
	final AlipayChannel channel;
	
	AlipayHandler(AlipayChannel channel) {
		super();
		this.channel = channel;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// what 1 carries the raw result string from AlipayPayTask; what 2 carries a value that is
		// only shown in a toast.
		String rawResult = (String) msg.obj;
		switch (msg.what) {
		case 1: {
			String resultStatus = new AlipayResultParser(rawResult).parse();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				StatManager.trackEvent("alipay_purchase_success");
				channel.callback.onPaySuccess(channel.orderId);
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”表示支付确认失败
				if (TextUtils.equals(resultStatus, "8000")) {
					// Error code -3 separates an unconfirmed payment from a plain failure (-1).
					channel.callback.onPayFailed(channel.orderId, -3, "支付确认失败，请联系客服处理");
				} else {
					// Any other status, including null, reports failure with code -1.
					channel.callback.onPayFailed(channel.orderId, -1, "支付失败 ");
				}
			}
			break;
		}
		case 2: {
			MessageUtils.showToast("检查结果为：" + msg.obj);
			break;
		}
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
