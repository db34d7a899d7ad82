/*
 * Runs a China Unicom purchase. pay stores the order and calls startPay on the UI thread, which
 * passes a product code to the Unicom SDK along with a UnicomPayListener. Results reach callback
 * through handler, and onPause and onResume forward lifecycle events to the SDK.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;

import com.unicom.dcLoader.Utils;
import com.obrabex.apps.sdk.ObrabexSDK;

import org.json.JSONObject;

public class UnicomChannel implements PaymentChannel {
	String orderId = null;
	private JSONObject orderJson = null;
	PayCallback callback = null;
	Handler handler = new UnicomHandler(this);

	final void startPay() {
		UnicomPayListener listener = new UnicomPayListener(this);
		try {
			String productCode = orderJson.getString("cucode");
			// Keeps only the last three characters, so "90123001" becomes "001". A code shorter
			// than three characters throws and fails the payment with code -1.
			productCode = productCode.substring(productCode.length() - 3,productCode.length());
			Utils.getInstances().pay(ObrabexSDK.activity, productCode, listener);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onPayFailed(orderId, -1, "参数错误");
		}
	}

	@Override
	public String getName() {
		return "中国联通支付";
	}

	@Override
	public void pay(JSONObject order,PayCallback payCallback) {
		orderJson = order;
		callback = payCallback;

		try {
			// If "id" is missing, orderId keeps its previous value, which is null on first use.
			orderId = order.getString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ObrabexSDK.activity.runOnUiThread(new UnicomStartTask(this));
	}
	
	@Override
	public void init(){}
	@Override
	public void onPause(){
		Utils.getInstances().onPause(ObrabexSDK.activity);
	}
	@Override
	public void onResume(){
		Utils.getInstances().onResume(ObrabexSDK.activity);
	}
}
