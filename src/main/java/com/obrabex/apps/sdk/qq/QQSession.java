/*
 * Keeps the QQ login state in static fields shared by the login and share classes, and wraps one
 * Tencent instance built from the QQ_APP_ID metadata. login and share post runnables onto the
 * activity's UI thread. LoginListener fills the fields and calls saveSession, and logout resets
 * them to empty strings and persists that.
 */
package com.obrabex.apps.sdk.qq;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tauth.Tencent;
import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QQSession {
    
    /**
     * These static fields read ObrabexSDK.activity at class load, so it must be set before
     * QQSession is first touched.
     */
    private static String appId = PackageUtils.getMetaData(ObrabexSDK.activity, "QQ_APP_ID", "").toString();
    static Activity activity = ObrabexSDK.activity;
    private static Context appContext = activity.getApplicationContext();
    
    static Tencent tencent = Tencent.createInstance(appId, appContext);
    
    static String openId = "";
    static String accessToken = "";
    static String expiresAt = "";
    static String payToken = "";
    static String pf = "";
    static String pfKey = "";
    
    /**
     * The app context's default preferences; saveSession writes every field here under the same
     * keys getSessionJson uses.
     */
    private static SharedPreferences prefs = PackageUtils.getDefaultPreferences(appContext);

    public static void logout() {
        // The SDK logout runs only when the session is valid, but the local fields are cleared
        // either way.
        if (isSessionValid()) {
            tencent.logout(activity);
        }
        clearSession();
    }

    public static void login(final int callbackId) {
        // The callback id later receives the login status string from LoginRunnable or
        // LoginListener.
        activity.runOnUiThread(new LoginRunnable(callbackId));
    }

    public static void share(String argsJson) {
        activity.runOnUiThread(new ShareRunnable(argsJson));
    }

    public static boolean isSessionValid() {
        Log2.logDebug("tencent.isSessionValid() " + tencent.isSessionValid());
        Log2.logDebug("tencent.getOpenId() " + tencent.getOpenId());
        // Validity needs both an unexpired SDK token and a known open id.
        return tencent.isSessionValid() && (tencent.getOpenId() != null);
    }

    public static String getSessionJson() throws JSONException {
        JSONObject session = new JSONObject();
        
        session.put("openid", openId);
        session.put("access_token", accessToken);
        // Holds the absolute expiry in epoch millis set by LoginListener, despite the key name.
        session.put("expires_in", expiresAt);
        session.put("pay_token", payToken);
        session.put("pf", pf);
        session.put("pfkey", pfKey);
        
        String sessionJson = session.toString();
        Log2.logDebug(sessionJson);
        
        return sessionJson;
    }
    
    static void saveSession() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("openid", openId);
        editor.putString("access_token", accessToken);
        editor.putString("expires_in", expiresAt);
        editor.putString("pay_token", payToken);
        editor.putString("pf", pf);
        editor.putString("pfkey", pfKey);
        // commit writes synchronously, so the values are on disk when this returns.
        editor.commit();
    }
    
    private static void clearSession() {
        openId = "";
        accessToken = "";
        expiresAt = "";
        payToken = "";
        pf = "";
        pfKey = "";
        saveSession();
    }
}
