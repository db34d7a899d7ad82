/*
 * Calls the Alipay SDK with the order string on a worker thread, then posts the returned result
 * string to the channel's handler as message 1, so the outcome is handled on the handler's thread.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.obrabex.apps.sdk.ObrabexSDK;

class AlipayPayTask implements Runnable {
	private final String orderInfo;
	final AlipayChannel channel;

	AlipayPayTask(AlipayChannel channel, String orderInfo) {
		this.channel = channel;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(ObrabexSDK.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		Message message = new Message();
		message.what = 1;
		message.obj = result;
		channel.handler.sendMessage(message);
	}
}
