/*
 * OK handler of the debug Wi-Fi dialog: it opens system Wi-Fi settings, then finishes the activity
 * and exits the process, so the game must be relaunched afterwards.
 */
package com.obrabex.apps.sweety;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener implements DialogInterface.OnClickListener {
	final AppActivity activity;
	
	WifiSettingsClickListener(final AppActivity  activity) {
		this.activity = activity;		
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		activity.finish();
		System.exit(0);
	}
}
