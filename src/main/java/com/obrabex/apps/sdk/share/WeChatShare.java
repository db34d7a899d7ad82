/*
 * Static entry point for sharing. openWeChat and share post tasks to the UI thread; api, scene and
 * shareParams are static state that those tasks write and that ThumbnailThread, ShareHandler and
 * onShareSuccess later read.
 */
package com.obrabex.apps.sdk.share;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.LuaEventQueue;
import com.obrabex.apps.sdk.upgrade.MessageUtils;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatShare {
	/**
	 * Read once when the class loads, from the manifest meta-data, so ObrabexSDK.activity must
	 * already be set before this class is first used.
	 */
	public static String appId = PackageUtils.getMetaData(ObrabexSDK.activity, "WX_APP_ID", "").toString();
	static IWXAPI api = null;
	static int scene = SendMessageToWX.Req.WXSceneSession;
	static JSONObject shareParams = null;
	
	public static void openWeChat() {
		ObrabexSDK.activity.runOnUiThread(new OpenWeChatTask());
	}
	
	public static void share(String paramsStr) {
		ObrabexSDK.activity.runOnUiThread(new ShareTask(paramsStr));
	}
	
	public static void onShareSuccess() {
		MessageUtils.showToast("分享成功");
		try {
			JSONObject jo = new JSONObject();
			// Needs shareParams from an earlier share call; scene and from are copied into a JSON
			// string passed to the Lua function setShareSuccess.
			jo.put("scene", shareParams.getString("scene"));
			jo.put("from", shareParams.getString("from"));
			LuaEventQueue.callLuaGlobalFunction("setShareSuccess", jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	static String buildTransaction(final String type) {
		// Appends the current time in milliseconds, so "webpage" at time 1234 gives "webpage1234";
		// a null type yields the digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	static void registerApp() {
		// A new API object replaces the field on every call, so each task works with one
		// registered under the current appId.
		api = WXAPIFactory.createWXAPI(ObrabexSDK.activity, appId, true);
        api.registerApp(appId);
	}
}
