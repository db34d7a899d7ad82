/*
 * Later-button handler of the optional update dialog. It returns control to the game by handing
 * the int callback handle from showNotEnforceUpdateDialog to LuaEventQueue.callLuaFunction.
 */
package com.obrabex.apps.sdk;

import android.content.DialogInterface;

import com.obrabex.apps.sdk.upgrade.LuaEventQueue;

class LaterListener implements DialogInterface.OnClickListener{
	final NotEnforceUpdateDialog dialog;
	private final int callback;
	
	LaterListener(NotEnforceUpdateDialog dialog, int callback){
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which){
		// Calls the Lua callback with an empty string argument.
		LuaEventQueue.callLuaFunction(this.callback, "");
	}
}
