package com.obrabex.apps.sdk.pay;

import android.os.Handler;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import org.json.JSONObject;

public class AlipayChannel implements PaymentChannel {
	String orderId = null;
	JSONObject orderJson = null;
	PayCallback callback = null;
	Handler handler = new AlipayHandler(this);
	
	final void startPay(String orderInfo){
		Runnable task = new AlipayPayTask(this, orderInfo);
		Thread thread = new Thread(task);
		thread.start();
	}
	
	final void requestOrder() {
		MessageUtils.showProgressDialog("正在获取订单");
		Runnable task = new AlipayOrderTask(this);

		Thread thread = new Thread(task);
		thread.start();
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
			orderId = order.getString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Runnable task = new AlipayStartTask(this, payCallback);
		ObrabexSDK.activity.runOnUiThread(task);
		
	}
}
