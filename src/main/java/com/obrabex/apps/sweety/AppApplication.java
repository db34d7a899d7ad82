/*
 * At process start, initializes the payment SDK with a listener that only logs results, then
 * starts PushService with action RUN and a "flag" extra of 0.
 */
package com.obrabex.apps.sweety;

import android.app.Application;
import android.content.Intent;

import com.unicom.dcLoader.Utils;
import com.obrabex.apps.sweety.push.PushService;

public class AppApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		
		Utils.getInstances().initSDK(this, new PayResultListener(this));
		
		Intent intent = new Intent("android.intent.action.RUN");
		intent.setClass(this, PushService.class);
        intent.putExtra("flag", 0);
        startService(intent);
	}
}
