/*
 * Positive-button handler of the optional update dialog. Like the enforced dialog's handler, a
 * click hands the captured URL to a new AppUpdater's startUpdate.
 */
package com.obrabex.apps.sdk;

import android.content.DialogInterface;

import com.obrabex.apps.sdk.upgrade.AppUpdater;

class DownloadListener implements DialogInterface.OnClickListener{
	final NotEnforceUpdateDialog dialog;
	private final String url;
	DownloadListener(NotEnforceUpdateDialog dialog, String url){
		this.dialog = dialog;
		this.url = url;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which){
		new AppUpdater().startUpdate(this.url);
	}
}
