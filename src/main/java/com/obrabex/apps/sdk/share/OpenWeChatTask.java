/*
 * Run on the UI thread by WeChatShare.openWeChat: it re-creates the API, then opens the app, or
 * calls Lua sendMessage with RESUME_GAME and shows a toast when the app is missing or appId is
 * null.
 */
package com.obrabex.apps.sdk.share;

import com.obrabex.apps.sdk.upgrade.LuaEventQueue;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

class OpenWeChatTask implements Runnable {
	@Override
	public void run() {
		WeChatShare.registerApp();
		if(!WeChatShare.api.isWXAppInstalled() || WeChatShare.appId == null) {
			LuaEventQueue.callLuaGlobalFunction("sendMessage", "RESUME_GAME");
			MessageUtils.showToast("您尚未安装微信客户端或配置不正确");
			return;
		}
		WeChatShare.api.openWXApp();
	}
}
