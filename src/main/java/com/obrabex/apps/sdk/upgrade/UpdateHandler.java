/*
 * Receives the status codes sent by AppUpdater.sendStatus on the thread the handler is bound to,
 * and uses them to drive the progress dialog, the install step and the retry dialog.
 */
package com.obrabex.apps.sdk.upgrade;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final AppUpdater updater;

	UpdateHandler(final AppUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// A maximum of 100 makes the progress value a percentage.
			updater.progressDialog.setMax(100);
			break;
		case 1:
			// content length may be unknown (-1) or below 100 bytes
			if (updater.totalBytes >= 100) {
				// Dividing by totalBytes/100 needs totalBytes of at least 100, or the divisor is
				// 0; with 250000 total and 50000 downloaded, 50000 / 2500 gives 20.
				int percent = updater.downloadedBytes
						/ (updater.totalBytes / 100);
				updater.progressDialog.setProgress(percent);
			}
			break;
		case 2:
			updater.progressDialog.cancel();
			updater.progressDialog = null;

			updater.installApk();
			break;
		default:
			// Reached for -1 from the download thread; the progress dialog stays open so a retry
			// can reuse it.
			updater.showRetryDialog();
		}
		super.handleMessage(msg);
	}
}
