/*
 * Handles the end of a QQ login. On success it copies the returned tokens into QQSession, persists
 * them and hands them to the Tencent instance. Every outcome reports a status string to the Lua
 * callback whose id was passed in: 0 success, 1 cancelled, 2 refused or unparsable response, 3 SDK
 * error.
 */
package com.obrabex.apps.sdk.qq;

import com.tencent.tauth.UiError;
import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.upgrade.LuaEventQueue;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginListener extends BaseUiListener {
    final LoginRunnable loginTask;
    private final int callbackId;

    LoginListener(LoginRunnable loginTask, int callbackId) {
        this.loginTask = loginTask;
        this.callbackId = callbackId;
    }

    @Override
    protected void doComplete(JSONObject values) {
        Log2.logDebug("BaseUiListener.doComplete():" + values.toString());
        try {
            // A nonzero ret means QQ refused the login, and the session fields are left untouched.
            int ret = values.getInt("ret");
            if (0 != ret) {
                MessageUtils.showToast("登录失败");
                LuaEventQueue.callLuaFunction(callbackId, "2");
                return;
            }

            QQSession.openId = values.getString("openid");
            QQSession.accessToken = values.getString("access_token");
            // Stores an absolute expiry in epoch millis: an expires_in of 7200 seconds at now =
            // 1,000,000 ms gives 8,200,000.
            QQSession.expiresAt = "" + (System.currentTimeMillis() + Long.parseLong(values.getString("expires_in")) * 1000);
            QQSession.payToken = values.getString("pay_token");
            QQSession.pf = values.getString("pf");
            QQSession.pfKey = values.getString("pfkey");
            QQSession.saveSession();

            QQSession.tencent.setOpenId(QQSession.openId);
            // The SDK gets the raw seconds string, not the absolute time kept in QQSession.
            QQSession.tencent.setAccessToken(QQSession.accessToken, values.getString("expires_in"));

            LuaEventQueue.callLuaFunction(callbackId, "0");
        } catch (JSONException e) {
            MessageUtils.showToast("登录失败");
            LuaEventQueue.callLuaFunction(callbackId, "2");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError e) {
        MessageUtils.showToast("登录错误");
        LuaEventQueue.callLuaFunction(callbackId, "3");
        super.onError(e);
    }

    @Override
    public void onCancel() {
        LuaEventQueue.callLuaFunction(callbackId, "1");
        super.onCancel();
    }
}
