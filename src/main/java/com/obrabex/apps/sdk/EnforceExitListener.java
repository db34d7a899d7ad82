/*
 * Cancel-button handler of the enforced update dialog: declining the update ends the app through
 * ObrabexSDK.exitImm.
 */
package com.obrabex.apps.sdk;

import android.content.DialogInterface;

class EnforceExitListener implements DialogInterface.OnClickListener{
	final EnforceUpdateDialog dialog;
	EnforceExitListener(EnforceUpdateDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which){
		ObrabexSDK.exitImm();
	}

}
