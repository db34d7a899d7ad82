/*
 * Contract PaymentManager uses to initialize, run, pause and resume one payment provider.
 */
package com.obrabex.apps.sdk.pay;

import org.json.JSONObject;

public interface PaymentChannel {
	public String getName();
	public void init();
	public void onPause();
	public void onResume();
	void pay(JSONObject order, PayCallback callback);
}
