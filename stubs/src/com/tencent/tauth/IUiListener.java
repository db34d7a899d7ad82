/*
 * Stand-in for the QQ sign-in SDK's answer listener (sign-in services are not rebuilt).
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
