/*
 * Runs on the UI thread for MessageUtils.showProgressDialog and replaces any existing spinner, so
 * the shared field holds at most one dialog.
 */
package com.obrabex.apps.sdk.upgrade;

import android.app.ProgressDialog;

import com.obrabex.apps.sdk.ObrabexSDK;

class ShowProgressRunnable implements Runnable {
	private final String message;
	
	ShowProgressRunnable(final String message) {
		this.message = message;
	}

	@Override
	public void run() {
		// Cancelling the old dialog first keeps it from staying on screen with nothing referring
		// to it.
		if (MessageUtils.progressDialog != null) {
			MessageUtils.progressDialog.cancel();
			MessageUtils.progressDialog = null;
		}
		
		MessageUtils.progressDialog = new ProgressDialog(ObrabexSDK.activity);
		MessageUtils.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    MessageUtils.progressDialog.setMessage(message);
	    MessageUtils.progressDialog.setIndeterminate(false);
	    // Not cancelable, so the back key cannot close it; only dismissProgressDialog or another
	    // show can.
	    MessageUtils.progressDialog.setCancelable(false);
		MessageUtils.progressDialog.show();
	}
}
