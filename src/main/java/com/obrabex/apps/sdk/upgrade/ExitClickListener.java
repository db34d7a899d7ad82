/*
 * Negative button of the retry dialog; pressing it ends the whole process through System.exit(0)
 * instead of retrying.
 */
package com.obrabex.apps.sdk.upgrade;

import android.content.DialogInterface;

class ExitClickListener implements
DialogInterface.OnClickListener {
	final AppUpdater updater;

	ExitClickListener(final AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		System.exit(0);
	}
}
