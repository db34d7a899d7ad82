/*
 * Parses the share request JSON on the UI thread, builds the media message, and hands it to
 * ThumbnailThread for the slower thumbnail work. The parsed object is stored in the static
 * WeChatShare.shareParams, which ThumbnailThread and onShareSuccess read later, so each new share
 * overwrites what an earlier one left there.
 */
package com.obrabex.apps.sdk.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.LuaEventQueue;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import java.io.InputStream;

import org.json.JSONObject;

class ShareTask implements Runnable {
	private final String paramsStr;
	ShareTask(final String paramsStr) {
		this.paramsStr = paramsStr;
	}
	
	@Override
	public void run() {
		WeChatShare.registerApp();
		if(!WeChatShare.api.isWXAppInstalled() || WeChatShare.appId == null) {
			LuaEventQueue.callLuaGlobalFunction("sendMessage", "RESUME_GAME");
			MessageUtils.showToast("您尚未安装微信客户端或配置不正确");
			return;
		}
		
		try {
			WeChatShare.shareParams = new JSONObject(this.paramsStr);
			final WXMediaMessage msg = new WXMediaMessage();
			// Any scene other than "session" is treated as timeline, where only desc is used, and
			// it becomes the title.
			if(WeChatShare.shareParams.getString("scene").equals("session")) {
				WeChatShare.scene = SendMessageToWX.Req.WXSceneSession;
				msg.title = WeChatShare.shareParams.getString("title");
				msg.description = WeChatShare.shareParams.getString("desc");
			} else {
				WeChatShare.scene = SendMessageToWX.Req.WXSceneTimeline;
				msg.title = WeChatShare.shareParams.getString("desc");
			}
			
			if(WeChatShare.shareParams.getString("shareType").equals("image")) {
				WXImageObject image = null;
				// imageLocation "sdcard" passes a file path, "res" decodes an asset into a bitmap
				// right here, and any other value is treated as an image URL.
				if(WeChatShare.shareParams.getString("imageLocation").equals("sdcard")) {
					image = new WXImageObject();
					image.setImagePath(WeChatShare.shareParams.getString("imageURI"));
				} else if(WeChatShare.shareParams.getString("imageLocation").equals("res")) {
					try (InputStream inputStream = ObrabexSDK.activity.getResources().getAssets().open(WeChatShare.shareParams.getString("imageURI"))) {
						Bitmap b = BitmapFactory.decodeStream(inputStream);
						image = new WXImageObject(b);
					}
				} else {
					image = new WXImageObject();
					image.imageUrl = WeChatShare.shareParams.getString("imageURI");
				}
				msg.mediaObject = image;
			} else if(WeChatShare.shareParams.getString("shareType").equals("webpage")) {				
				WXWebpageObject wp = new WXWebpageObject();
				wp.webpageUrl = WeChatShare.shareParams.getString("webpageURL");
				msg.mediaObject = wp;
			} else {
				// An unknown shareType ends the share silently, with no message, toast or Lua
				// call.
				return;
			}
			
			new ThumbnailThread(this, msg, new ShareHandler(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
