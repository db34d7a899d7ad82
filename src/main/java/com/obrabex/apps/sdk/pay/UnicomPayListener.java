/*
 * Translates the Unicom SDK's result value into an empty message for the channel's handler.
 */
package com.obrabex.apps.sdk.pay;

import com.unicom.dcLoader.Utils.UnipayPayResultListener;
import com.obrabex.apps.sdk.log.Log2;

class UnicomPayListener implements UnipayPayResultListener {
	final UnicomChannel channel;

	UnicomPayListener(UnicomChannel channel) {
		this.channel = channel;
	}

	@Override
	public void PayResult(String code, int result, int error, String msg) {
		Log2.logDebug("code=" + code + "error=" + msg);
		// Result 1 maps to success and 2 to failure; every other value, not only an explicit
		// cancel, is reported as cancelled.
		switch (result) {
		case 1: {
			channel.handler.sendEmptyMessage(12289);
			break;
		}
		case 2: {
			channel.handler.sendEmptyMessage(12290);
			break;
		}
		default:
			channel.handler.sendEmptyMessage(12291);
		}
	}
}
