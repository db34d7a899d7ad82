/*
 * Runs an Alipay purchase in three steps. pay records the order, and AlipayStartTask then checks
 * the network on the UI thread. requestOrder fetches an order string on a worker thread, and
 * startPay hands it to the Alipay SDK on another worker thread, whose result comes back through
 * handler. The fields are shared with those tasks and the handler, and each call to pay overwrites
 * them.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import org.json.JSONObject;

public class AlipayChannel implements PaymentChannel {
	String orderId = null;
	JSONObject orderJson = null;
	PayCallback callback = null;
	/**
	 * Created along with the channel, so it is bound to the Looper of the thread that constructs
	 * the channel.
	 */
	Handler handler = new AlipayHandler(this);
	
	final void startPay(String orderInfo){
		new Thread(new AlipayPayTask(this, orderInfo)).start();
	}
	
	final void requestOrder() {
		MessageUtils.showProgressDialog("正在获取订单");
		new Thread(new AlipayOrderTask(this)).start();
	}
	
	@Override
	public String getName() {
		return "支付宝支付";
	}
	
	@Override
	public void init(){}
	@Override
	public void onPause(){}
	@Override
	public void onResume(){}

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

		ObrabexSDK.activity.runOnUiThread(new AlipayStartTask(this, payCallback));
		
	}
}
