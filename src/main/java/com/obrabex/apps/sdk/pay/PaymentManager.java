/*
 * Chooses one payment channel at startup and routes each pay request to it, with a ResultNotifier
 * as the callback. Its static state is shared with PaymentHandler: channel and orderJson are read
 * there, and startVerify and cancelVerify manage a single timer and progress dialog. initChannel
 * must run before pay, or every request is answered with message 4098.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.DeviceUtils;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import java.util.Timer;

import org.json.JSONObject;

public class PaymentManager {
	private static Timer timer = null;
	static PaymentChannel channel = null;
	static JSONObject orderJson = null;
	static Handler handler = new PaymentHandler();
	
	public static void initChannel() {
		String operatorType = DeviceUtils.getOperatorType();
		int payFlag = ObrabexSDK.setting.payFlag;
		// Branches are tried in order, so a carrier match wins over the Alipay fallback. Bits 3, 2
		// and 1 of payFlag enable the carrier channels and bit 0 enables Alipay. For example,
		// payFlag 9 sets bits 3 and 0: the first branch is taken when its operator test holds, and
		// Alipay otherwise.
		if (operatorType == "1" && (payFlag & (1 << 3)) == (1 << 3)) {
			channel = new CmpayChannel();
		} else if (operatorType == "2" && (payFlag & (1 << 2)) == (1 << 2)) {
			channel = new UnicomChannel();
		} else if (operatorType == "3" && (payFlag & (1 << 1)) == (1 << 1)) {
			channel = new CtpayChannel();
		} else if ((payFlag & 1) == 1) {
			channel = new AlipayChannel();
		} else {
			channel = null;
		}
		
		if(channel != null){
			channel.init();
		}
	}
	
	public static void pay(String orderJsonString){
		// Clears any pending verification from an earlier purchase before a new one starts.
		cancelVerify();

		try {
			orderJson = new JSONObject(orderJsonString);
		} catch (Exception e) {
			e.printStackTrace();
			// Unparseable input returns with no callback and no message.
			return;
		}
		
		PayCallback payCallback = new ResultNotifier();

		if (channel != null) {
			channel.pay(orderJson, payCallback);
		} else {
			Message msg = new Message();
			msg.what = 4098;
			Bundle data = new Bundle();
			data.putInt("errorCode", -1);
			data.putString("errorMsg", "找不到匹配的支付方式");
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
	
	public static void sendSuccess() {
		handler.sendEmptyMessage(4100);
	}
	
	public static void pauseChannel(){
		if(channel !=  null)
			channel.onPause();
	}
	public static void resumeChannel(){
		if(channel !=  null)
			channel.onResume();
	}
	
	static void startVerify() {
		cancelVerify();
		MessageUtils.showProgressDialog("正在验证支付信息，请勿退出");
		timer = new Timer();
		// Each verification gets a new timer. cancelVerify, called just above, discards the old
		// one, so these paths leave at most one TickTask pending.
		timer.schedule(new TickTask(), 3000); // 3s之后执行
	}
	
	static void cancelVerify() {
		MessageUtils.dismissProgressDialog();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
