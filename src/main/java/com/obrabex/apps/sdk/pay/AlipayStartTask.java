/*
 * Runs on the UI thread. It fails the payment at once with code -1 when no network is available,
 * and otherwise starts the order request.
 */
package com.obrabex.apps.sdk.pay;

import com.obrabex.apps.sdk.upgrade.NetworkUtils;

class AlipayStartTask implements Runnable {
	final AlipayChannel channel;
	private final PayCallback callback;

	AlipayStartTask(AlipayChannel channel,PayCallback callback) {
		this.channel = channel;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!NetworkUtils.isNetworkAvailable()) {
			callback.onPayFailed(channel.orderId, -1,"无网络连接，请检查您的网络设置");
			return;
		}

		channel.requestOrder();
	}
}
