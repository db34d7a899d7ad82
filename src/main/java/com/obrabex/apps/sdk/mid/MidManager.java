/*
 * Starts an asynchronous device ID request whose result MidListener delivers; ObrabexSDK.activity
 * must be set before requestMid is called.
 */
package com.obrabex.apps.sdk.mid;

import com.tencent.mid.api.MidService;
import com.obrabex.apps.sdk.ObrabexSDK;

public class MidManager{
    public static void requestMid()
    {
        MidService.requestMid(ObrabexSDK.activity.getApplicationContext(), new MidListener());
    }
	
	public static void setDebug(Boolean enable) {
        MidService.enableDebug(enable);
	}
}
