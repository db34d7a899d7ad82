/*
 * Non-forced exit path for market id "3": delegates to CheckTool.exit.
 */
package com.obrabex.apps.sdk;

import cn.play.dserv.CheckTool;

class ExitPrompt implements Runnable{
	@Override
	public void run(){
		CheckTool.exit(ObrabexSDK.activity, new ExitCallback(this));		
	}
}
