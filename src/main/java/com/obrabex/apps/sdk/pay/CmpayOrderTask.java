/*
 * Places a China Mobile order on the UI thread using the order's cmcode. A missing code or an SDK
 * exception fails the payment with code -1, and the channel's init must already have set purchase
 * and listener.
 */
package com.obrabex.apps.sdk.pay;

import com.obrabex.apps.sdk.ObrabexSDK;

import org.json.JSONObject;

class CmpayOrderTask implements Runnable {
	final CmpayChannel channel;
	private final JSONObject orderJson;

	CmpayOrderTask(CmpayChannel channel, JSONObject orderJson) {
		this.channel = channel;
		this.orderJson = orderJson;
	}

	@Override
	public void run() {
		try {
			String mmCode = orderJson.getString("cmcode");
			channel.purchase.order(ObrabexSDK.activity, mmCode, channel.listener);
		} catch (Exception e) {
			e.printStackTrace();
			channel.callback.onPayFailed(channel.orderId, -1, "参数错误");
		}
	}
}
