/*
 * Runs on the UI thread to start a QQ story share from a JSON string, and only when the session is
 * valid.
 */
package com.obrabex.apps.sdk.qq;

import android.os.Bundle;

import com.obrabex.apps.sdk.upgrade.MessageUtils;

import org.json.JSONObject;

class ShareRunnable implements Runnable {
    private final String json;

    ShareRunnable(String json) {
        this.json = json;
    }

    @Override
    public void run() {
        if (!QQSession.isSessionValid()) {
            MessageUtils.showToast("登录失效，请重新登陆");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            final Bundle params = new Bundle();
            params.putString("title", jsonObject.getString("title"));
            params.putString("summary", jsonObject.getString("summary"));
            // The JSON keys msg and img map to the SDK's description and pics.
            params.putString("description", jsonObject.getString("msg"));
            params.putString("pics", jsonObject.getString("img"));
            ShareListener listener = new ShareListener(this, jsonObject);
            QQSession.tencent.story(QQSession.activity, params, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
