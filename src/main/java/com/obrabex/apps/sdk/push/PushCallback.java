/*
 * Logs the outcome of push registration: failures at error level with token, code and message, and
 * successes at debug level with the token only.
 */
package com.obrabex.apps.sdk.push;

import com.tencent.android.tpush.XGIOperateCallback;
import com.obrabex.apps.sdk.log.Log2;

class PushCallback implements XGIOperateCallback {

	@Override
	public void onFail(Object token, int errCode, String msg) {
		Log2.logError("register push fail. token:" + token + ", errCode:" + errCode + ",msg:" + msg);
	}

	@Override
	public void onSuccess(Object token, int flag) {
		Log2.logDebug("register push sucess. token: " + token);
	}
	
}
