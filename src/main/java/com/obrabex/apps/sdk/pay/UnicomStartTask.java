/*
 * Calls the channel's startPay once posted to the UI thread.
 */
package com.obrabex.apps.sdk.pay;

class UnicomStartTask implements Runnable {
	final UnicomChannel channel;
	UnicomStartTask(UnicomChannel channel) {
		this.channel = channel;
	}

	@Override
	public void run() {
		channel.startPay();
	}
}
