/*
 * Runnable queued by LuaEventQueue.callLuaGlobalFunction; on the GL thread it calls the Lua global
 * named by function with message as its string argument.
 */
package com.obrabex.apps.sdk.upgrade;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

class LuaGlobalCallRunnable implements Runnable {
	private final String function;
	private final String message;
	
	LuaGlobalCallRunnable(final String function, final String message) {
		this.function = function;
		this.message = message;
	}

	@Override
	public void run() {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(this.function, this.message);
	}
}
