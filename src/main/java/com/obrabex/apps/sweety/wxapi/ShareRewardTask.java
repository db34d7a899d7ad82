/*
 * Timer task that runs once after a successful share, cancels the activity's timer and reports the
 * share success.
 */
package com.obrabex.apps.sweety.wxapi;

import com.obrabex.apps.sdk.share.WeChatShare;

import java.util.TimerTask;

class ShareRewardTask extends TimerTask{
	final WXEntryActivity activity;
	
	ShareRewardTask(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.timer.cancel();
		WeChatShare.onShareSuccess();
	}
}
