/*
 * Posted by ObrabexSDK.showMoreGame so that CheckTool.more runs on the UI thread.
 */
package com.obrabex.apps.sdk;

import cn.play.dserv.CheckTool;

class MoreGameRunnable implements Runnable{
	@Override
	public void run() {
		CheckTool.more(ObrabexSDK.activity);		
	}
}
