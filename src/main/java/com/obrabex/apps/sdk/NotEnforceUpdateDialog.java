/*
 * Optional counterpart of the enforced update prompt, run on the UI thread by
 * ObrabexSDK.showNotEnforceUpdateDialog. Confirming goes to DownloadListener with the URL.
 * Deferring goes to LaterListener with the callback handle, so the game learns the update was
 * skipped.
 */
package com.obrabex.apps.sdk;

import android.app.AlertDialog;

/**
 * Not cancelable. The later button hands control back to the Lua callback.
 */
class NotEnforceUpdateDialog implements Runnable{
	private final String url;
	private final int callback;
	
	NotEnforceUpdateDialog(String url, int callback){
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ObrabexSDK.activity);
		builder.setTitle("游戏有更新，点击确定下载");
		builder.setCancelable(false);
		builder.setPositiveButton("确 定", new DownloadListener(this, url));
		builder.setNegativeButton("下次再说", new LaterListener(this, callback));
		builder.create().show();		
	}
}
