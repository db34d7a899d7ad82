/*
 * Calls the channel's startPay once posted to the UI thread.
 */
package com.obrabex.apps.sdk.pay;

class CtpayStartTask implements Runnable {
	final CtpayChannel channel;
	
	CtpayStartTask(CtpayChannel channel) {
		this.channel = channel;
	}

	@Override
	public void run() {
		channel.startPay();
	}
}
