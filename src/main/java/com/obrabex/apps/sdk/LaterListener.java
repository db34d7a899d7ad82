package com.obrabex.apps.sdk;

import android.content.DialogInterface;

import com.obrabex.apps.sdk.upgrade.LuaEventQueue;

class LaterListener implements DialogInterface.OnClickListener{
	final NotEnforceUpdateDialog dialog;
	private final int version;
	
	LaterListener(NotEnforceUpdateDialog dialog, int version){
		this.dialog = dialog;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dlog, int which){
		// Calls the Lua side with the stored version value and an empty string argument.
		LuaEventQueue.callLuaFunction(this.version, "");
	}
}
