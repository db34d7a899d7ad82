/*
 * Stand-in for the MID SDK's callback (there is no MID server here).
 */
package com.tencent.mid.api;

public interface MidCallback {
	void onSuccess(Object mid);

	void onFail(int errCode, String msg);
}
