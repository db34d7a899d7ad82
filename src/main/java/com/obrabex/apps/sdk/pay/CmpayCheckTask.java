/*
 * Asks the server once whether the China Mobile transaction recorded on the channel went through,
 * then posts 8197 to the channel's handler on ret 0 and 8195 otherwise.
 */
package com.obrabex.apps.sdk.pay;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.net.ApiClient;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

class CmpayCheckTask extends TimerTask {
	final CmpayChannel channel;
	private final Timer timer;

	CmpayCheckTask(CmpayChannel channel, Timer timer) {
		super();
		this.channel = channel;
		this.timer = timer;
	}

	@Override
	public void run() {
		// The check runs once, so its timer's thread ends with it.
		timer.cancel();
		try {
			JSONObject data = new JSONObject();
			data.put("OrderID", channel.transactionId);
			// Without game info, the request goes out with OrderID only.
			if(ObrabexSDK.gameInfo != null){
				String uid = ObrabexSDK.gameInfo.getString("uid");
				data.put("uid", uid);
			}
			
			Object[] result = ApiClient.request("pay.yidong", "checkOrder", data);
			int ret = (Integer)result[0];
			if (ret == 0) {
				channel.handler.sendEmptyMessage(8197);
			} else {
				channel.handler.sendEmptyMessage(8195);
			}
		} catch (Exception e) {
			channel.handler.sendEmptyMessage(8195);
		}
	}
}
