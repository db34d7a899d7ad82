package com.obrabex.apps.sdk.mid;

import android.content.Context;

import com.tencent.mid.api.MidService;
import com.obrabex.apps.sdk.ObrabexSDK;

public class MidManager{
    public static void requestMid()
    {
        Context context = ObrabexSDK.activity.getApplicationContext();
        MidService.requestMid(context, new MidListener());
    }
	
	public static void setDebug(Boolean enable) {
        MidService.enableDebug(enable);
	}
}
