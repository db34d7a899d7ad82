/*
 * Confirm button of the built-in exit dialog. A click records the exit time and terminates through
 * ObrabexSDK.exitImm.
 */
package com.obrabex.apps.sdk;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener{
	final ExitDialogRunnable prompt;
	ExitConfirmListener(ExitDialogRunnable prompt){
		this.prompt = prompt;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ObrabexSDK.exitImm();
	}
}
