/*
 * Runs a China Telecom purchase through the EgamePay SDK. pay stores the order and calls startPay
 * on the UI thread, which passes the product alias and description to the SDK along with a
 * CtpayListener. The listener posts the outcome to handler, which calls callback. onPause and
 * onResume forward lifecycle events to the SDK's agent.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.obrabex.apps.sdk.ObrabexSDK;

import java.util.HashMap;

import org.json.JSONObject;

public class CtpayChannel implements PaymentChannel {
	String orderId = null;
	private JSONObject orderJson = null;
	PayCallback callback = null;
	Handler handler = new CtpayHandler(this);

	final void startPay() {
		EgamePayListener listener = new CtpayListener(this);
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			// Both keys are required; a missing one throws before the SDK is called and fails the
			// payment with code -1.
			map.put("toolsAlias", orderJson.getString("ctcode"));
			map.put("toolsDesc", orderJson.getString("desc"));
			EgamePay.pay(ObrabexSDK.activity, map, listener);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onPayFailed(orderId, -1, "参数错误");
		}
	}

	@Override
	public String getName() {
		return "中国电信支付";
	}

	@Override
	public void pay(JSONObject order,PayCallback payCallback){
		orderJson = order;
		callback = payCallback;
		try {
			// If "id" is missing, orderId keeps its previous value, which is null on first use.
			orderId = order.getString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ObrabexSDK.activity.runOnUiThread(new CtpayStartTask(this));
	}
	
	@Override
	public void init(){
		EgamePay.init(ObrabexSDK.activity);
	}
	
	@Override
	public void onPause(){
		EgameAgent.onPause(ObrabexSDK.activity);
	}
	@Override
	public void onResume(){
		EgameAgent.onResume(ObrabexSDK.activity);
	}
}
