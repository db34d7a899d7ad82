/*
 * Callback given to CheckTool.exit: exit() ends the app through ObrabexSDK.exitImm, while cancel()
 * does nothing.
 */
package com.obrabex.apps.sdk;

import cn.play.dserv.ExitCallBack;

class ExitCallback implements ExitCallBack{
	final ExitPrompt runnable;
	
	ExitCallback(ExitPrompt runnable){
		this.runnable = runnable;
	}
	@Override
	public void exit() {
		ObrabexSDK.exitImm();
	}

	@Override
	public void cancel() {
		
	}
}
