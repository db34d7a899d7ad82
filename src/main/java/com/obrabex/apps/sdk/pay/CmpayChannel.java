/*
 * Runs a China Mobile in-app purchase. init sets up the purchase SDK with credentials read from
 * metadata and a listener tied to handler. pay records the order and places it on the UI thread.
 * Handler message 8193 then stores the transaction ID and calls verifyOrder, which checks the
 * order with the server after a delay. Outcomes reach the caller through callback.
 */
package com.obrabex.apps.sdk.pay;

import android.os.Handler;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.pay.cmpay.CmpayPurchaseListener;
import com.obrabex.apps.sdk.upgrade.MessageUtils;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

import java.util.Timer;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;

public class CmpayChannel implements PaymentChannel {
	String orderId = null;
	private JSONObject orderJson = null;
	PayCallback callback = null;
	String transactionId = null;
	Purchase purchase = null;
	CmpayPurchaseListener listener = null;
	/**
	 * Both values are read when the channel is constructed, so ObrabexSDK.activity must already be
	 * set by then.
	 */
	private final String appId = PackageUtils.getMetaData(ObrabexSDK.activity,"CMPAY_APP_ID", "").toString();
	private final String appKey = PackageUtils.getMetaData(ObrabexSDK.activity,"CMPAY_APP_KEY", "").toString();
	Handler handler = new CmpayHandler(this);

	final void verifyOrder() {
		MessageUtils.showProgressDialog("正在验证订单，请勿退出");
		Timer timer = new Timer();
		// This is a one-shot timer: CmpayCheckTask cancels it when it runs, 3000 ms later.
		timer.schedule(new CmpayCheckTask(this, timer), 3000); // 3s之后执行
	}

	@Override
	public String getName() {
		return "中国移动支付";
	}

	@Override
	public void pay(JSONObject order,PayCallback payCallback) {
		orderJson = order;
		callback = payCallback;
		try {
			orderId = order.getString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ObrabexSDK.activity.runOnUiThread(new CmpayOrderTask(this,order));
		
	}
	
	@Override
	public void init(){
		// The listener must exist before purchase.init, which receives it, and it reports into
		// handler.
		listener = new CmpayPurchaseListener(handler);
		// 初始化计费代码
		purchase = Purchase.getInstance();
		// setAppInfo and init are guarded separately, so init is still attempted even if setting
		// the credentials throws.
		try {
			purchase.setAppInfo(appId, appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			purchase.init(ObrabexSDK.activity, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onPause(){}
	@Override
	public void onResume(){}
}
