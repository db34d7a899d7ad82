/*
 * Runnable queued by LuaEventQueue.callLuaFunction that calls the Lua function behind
 * luaFunctionId with message on the GL thread.
 */
package com.obrabex.apps.sdk.upgrade;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

class LuaStringCallRunnable implements Runnable {
	private final int luaFunctionId;
	private final String message;
	
	LuaStringCallRunnable(int luaFunctionId, final String message) {
		this.luaFunctionId = luaFunctionId;
		this.message = message;
	}

	@Override
	public void run() {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(this.luaFunctionId, this.message);
		// The handle is released right after the call, so each id serves one callback and must not
		// be queued again.
		Cocos2dxLuaJavaBridge.releaseLuaFunction(this.luaFunctionId);
	}
}
