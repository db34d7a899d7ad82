/*
 * Forwards EgamePay results to the channel's handler as empty messages, so callbacks run on the
 * handler's thread. The params map and the error code are not passed on.
 */
package com.obrabex.apps.sdk.pay;

import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

class CtpayListener implements EgamePayListener {
	final CtpayChannel channel;
	
	CtpayListener(CtpayChannel channel) {
		this.channel = channel;
	}

	@Override
	public void payCancel(Map params) {
		channel.handler.sendEmptyMessage(16387);
	}

	@Override
	public void payFailed(Map params, int errorCode) {
		channel.handler.sendEmptyMessage(16386);
	}

	@Override
	public void paySuccess(Map params) {
		channel.handler.sendEmptyMessage(16385);
	}

}
