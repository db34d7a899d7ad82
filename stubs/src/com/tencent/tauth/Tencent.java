/*
 * Stand-in for the QQ sign-in SDK (sign-in services are not rebuilt). The session (open id, token,
 * expiry) is real state. There is no QQ app to answer login and story: they answer with the
 * response that a test's own call to setResponse handed in (a UiError reports an error); with
 * none, login is cancelled and story reports an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	private static Object response = null;

	private String openId = null;
	private String accessToken = null;
	private long expiresAt = 0;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public static void setResponse(Object answer) {
		response = answer;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresInSeconds) {
		this.accessToken = accessToken;
		this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		if (response == null) {
			listener.onCancel();
		} else {
			answer(listener);
		}
		return 0;
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
		expiresAt = 0;
	}

	public void story(Activity activity, Bundle params, IUiListener listener) {
		if (response == null) {
			listener.onError(new UiError(-1, null, "no answer"));
		} else {
			answer(listener);
		}
	}

	private static void answer(IUiListener listener) {
		if (response instanceof UiError) {
			listener.onError((UiError) response);
		} else {
			listener.onComplete(response);
		}
	}
}
