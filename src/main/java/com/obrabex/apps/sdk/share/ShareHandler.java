/*
 * Last step of a share: ThumbnailThread posts the finished request here, and it is sent on this
 * handler's thread with only the boolean result logged.
 */
package com.obrabex.apps.sdk.share;

import android.os.Handler;
import android.os.Message;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.obrabex.apps.sdk.log.Log2;

class ShareHandler extends Handler {
	final ShareTask task;
	/**
	 * The no-argument Handler constructor binds to the calling thread's looper; ShareTask builds
	 * this on the UI thread, so sendReq runs there.
	 */
	ShareHandler(final ShareTask  task) {
		super();
		this.task = task;
	}
	
	@Override
	public void handleMessage (Message message) {
		SendMessageToWX.Req req = (SendMessageToWX.Req)message.obj;
		boolean flag = WeChatShare.api.sendReq(req);
		Log2.logDebug("IWXAPI.sendReq() result is " + flag);
	}
}
