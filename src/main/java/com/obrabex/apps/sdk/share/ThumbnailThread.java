/*
 * Runs off the UI thread to load the preview bitmap, shrink it and finish the request, because the
 * file, asset and network reads here can block. It rereads the static WeChatShare.shareParams that
 * ShareTask filled, then posts the request to the handler it was given, which sends it on the UI
 * thread.
 */
package com.obrabex.apps.sdk.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.ImageUtils;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class ThumbnailThread extends Thread {
	private final WXMediaMessage msg;
	private final Handler handler;
	final ShareTask task;
	
	ThumbnailThread(final ShareTask task, final WXMediaMessage msg, final Handler handler) {
		super();
		this.task = task;
		this.msg = msg;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			Bitmap src = null;
			// Webpage shares always use the app icon. Image shares fall back to it when decoding
			// returns null or a URL can't be fetched.
			if(WeChatShare.shareParams.getString("shareType").equals("webpage")) {
				src = ImageUtils.drawableToBitmap(PackageUtils.getAppIcon(ObrabexSDK.activity));
			} else {
				if(WeChatShare.shareParams.getString("imageLocation").equals("res")) {
					try (InputStream inputStream = ObrabexSDK.activity.getResources().getAssets().open(WeChatShare.shareParams.getString("imageURI"))) {
						src = BitmapFactory.decodeStream(inputStream);
					}
				} else if(WeChatShare.shareParams.getString("imageLocation").equals("sdcard")) {
					src = BitmapFactory.decodeFile(WeChatShare.shareParams.getString("imageURI"));
				} else {
					URL url = new URL(WeChatShare.shareParams.getString("imageURI"));
					// A failed fetch falls back to the app icon, as a failed decode does.
					try (InputStream inputStream = url.openStream()) {
						src = BitmapFactory.decodeStream(inputStream);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				if(src == null) {
					src = ImageUtils.drawableToBitmap(PackageUtils.getAppIcon(ObrabexSDK.activity));
				}
			}
			
			// Scales to fit a 120 by 120 box while keeping the aspect ratio: 400x200 gives factor
			// 2 and a 120x60 thumb, 200x400 gives factor 0.5 and 60x120, and a square stays
			// 120x120.
			final int width = src.getWidth(), height = src.getHeight();
			int thumbWidth = 120, thumbHeight = 120;
			final float factor = (float)width / height;
			if(factor > 1) {
				thumbHeight = (int)(thumbHeight / factor);
			} else {
				thumbWidth = (int)(thumbWidth * factor);
			}
			final Bitmap thumb = Bitmap.createScaledBitmap(src, thumbWidth, thumbHeight, true);
			// src is not used after scaling, so its pixel memory is released now instead of
			// waiting for collection.
			src.recycle();

			msg.thumbData = ImageUtils.bitmapToBytes(thumb, true);
			final SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = WeChatShare.buildTransaction("webpage");
			req.message = msg;
			req.scene = WeChatShare.scene;
			
			// Any exception above, including a missing JSON key, is caught below, so the handler
			// gets no message and nothing is shared.
			handler.obtainMessage(0, req).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
