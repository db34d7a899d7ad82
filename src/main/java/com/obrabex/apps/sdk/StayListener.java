/*
 * Handler for the exit dialog's stay button. Doing nothing leaves the dialog's default dismissal
 * as the only effect.
 */
package com.obrabex.apps.sdk;

import android.content.DialogInterface;

class StayListener implements DialogInterface.OnClickListener{
	final ExitDialogRunnable prompt;
	StayListener(ExitDialogRunnable prompt){
		this.prompt = prompt;
	}
	@Override
	public void onClick(DialogInterface dialog, int which){
		return;
	}
}
