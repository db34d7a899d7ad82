/*
 * Positive button of the retry dialog. It clears the byte counters and resets the still-open
 * progress bar, then starts a fresh DownloadThread, whose FileOutputStream overwrites the partial
 * file.
 */
package com.obrabex.apps.sdk.upgrade;

import android.content.DialogInterface;

class RetryClickListener implements
		DialogInterface.OnClickListener {
	final AppUpdater updater;

	RetryClickListener(final AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		updater.downloadedBytes = 0;
		updater.totalBytes = 0;
		updater.progressDialog.setProgress(0);
		updater.startDownload();
	}
}
