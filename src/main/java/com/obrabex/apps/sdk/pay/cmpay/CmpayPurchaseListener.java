package com.obrabex.apps.sdk.pay.cmpay;

import android.os.Handler;

import mm.purchasesdk.OnPurchaseListener;

/**
 * Hands MM's answers to CmpayHandler: 10000 init finished, 8193 paid with the transaction id,
 * 8194 failed with its message.
 */
public class CmpayPurchaseListener implements OnPurchaseListener {
	private final Handler handler;
	
	public CmpayPurchaseListener(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onInitFinish() {
		handler.sendEmptyMessage(10000);
	}
	
	@Override
	public void onOrderPaid(String transactionId) {
		handler.obtainMessage(8193, transactionId).sendToTarget();
	}
	
	@Override
	public void onOrderFailed(String message) {
		handler.obtainMessage(8194, message).sendToTarget();
	}
}
