/*
 * Static wrappers over the push manager that always pass ObrabexSDK.activity as the context, so it
 * must be set first; registration results go to a PushCallback, which only logs them.
 */
package com.obrabex.apps.sdk.push;

import com.tencent.android.tpush.XGPushManager;
import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.log.Log2;

public class PushHelper {
	public static void registerPush(String accessId) {
		Log2.logDebug("registerPush uid : " + accessId);
		XGPushManager.registerPush(ObrabexSDK.activity, accessId, new PushCallback());
	}

	public static void setTag(String tag) {
		XGPushManager.setTag(ObrabexSDK.activity, tag);
	}
	
	public static void deleteTag(String tag) {
		XGPushManager.deleteTag(ObrabexSDK.activity, tag);
	}
}
