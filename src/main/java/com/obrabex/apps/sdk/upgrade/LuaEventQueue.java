/*
 * Hands a Lua call with one string argument to the Cocos2d-x GL view's event queue, so it runs on
 * the render thread rather than on the caller's thread; one method targets a function handle, the
 * other a global function name.
 */
package com.obrabex.apps.sdk.upgrade;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LuaEventQueue {
	public static void callLuaFunction(int luaFunctionId, final String arg) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new LuaStringCallRunnable(luaFunctionId, arg));
	}
	
	public static void callLuaGlobalFunction(final String func, final String arg) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new LuaGlobalCallRunnable(func, arg));
	}
}
