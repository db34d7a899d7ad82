/*
 * Posted to the UI thread by MessageUtils.dismissProgressDialog; it cancels the shared spinner
 * dialog and clears the reference, and does nothing when no dialog is shown.
 */
package com.obrabex.apps.sdk.upgrade;

class DismissProgressRunnable implements Runnable {
	@Override
	public void run() {
		if (MessageUtils.progressDialog != null) {
			MessageUtils.progressDialog.cancel();
			MessageUtils.progressDialog = null;
		}
	}
}
