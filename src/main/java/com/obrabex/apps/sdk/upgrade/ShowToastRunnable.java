/*
 * Runs on the UI thread for MessageUtils.showToast and shows a short toast with the given message.
 */
package com.obrabex.apps.sdk.upgrade;

import android.widget.Toast;

import com.obrabex.apps.sdk.ObrabexSDK;

class ShowToastRunnable implements Runnable {
	private final String message;

	ShowToastRunnable(final String message) {
		this.message = message;
	}

	@Override
	public void run() {
		// Cancelling the previous toast makes a new message replace it at once instead of waiting
		// behind it.
		if (MessageUtils.toast != null) {
			MessageUtils.toast.cancel();
		}
		
		MessageUtils.toast = Toast.makeText(ObrabexSDK.activity, message, Toast.LENGTH_SHORT);
		MessageUtils.toast.show();
	}
}
