/*
 * Receives payment results from the SDK initialized in AppApplication and logs the four values
 * joined without separators.
 */
package com.obrabex.apps.sweety;

import com.unicom.dcLoader.Utils;
import com.obrabex.apps.sdk.log.Log2;

class PayResultListener implements Utils.UnipayPayResultListener {
	final AppApplication application;
	
	PayResultListener(final AppApplication application) {
		this.application = application;
	}
	
	@Override
	public void PayResult(String transactionId, int resultId, int flag, String message) {
		Log2.logDebug("Unipay initSDK:" + transactionId + resultId + flag + message);
	}

}
