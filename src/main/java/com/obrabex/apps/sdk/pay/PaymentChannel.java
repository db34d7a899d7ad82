package com.obrabex.apps.sdk.pay;

import org.json.JSONObject;

public interface PaymentChannel {
	public String getName();
	public void init();
	public void onPause2();
	public void onResume2();
	void pay2(JSONObject order, PayCallback callback);
}
