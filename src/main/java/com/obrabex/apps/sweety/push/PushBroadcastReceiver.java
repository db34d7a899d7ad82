/*
 * When the broadcast arrives, starts PushService with flag 0, which makes the service arm its
 * repeating push-check alarm; the intent's action plays no part in dispatch.
 */
package com.obrabex.apps.sweety.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		startPushService(context);
	}
	
	private void startPushService(Context ctx){
		Intent intent = new Intent("android.intent.action.RUN");
		intent.setClass(ctx, PushService.class);
		intent.putExtra("flag", 0);
		ctx.startService(intent);
	}
	

}
