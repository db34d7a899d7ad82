package com.obrabex.apps.sdk;

import android.app.AlertDialog;

/**
 * Not cancelable. The later button passes version, which holds the caller's callback value, back
 * to Lua.
 */
class NotEnforceUpdateDialog implements Runnable{
	private final String message;
	private final int version;
	
	NotEnforceUpdateDialog(String message, int version){
		this.message = message;
		this.version = version;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ObrabexSDK.activity);
		builder.setTitle("游戏有更新，点击确定下载");
		builder.setCancelable(false);
		builder.setPositiveButton("确 定", new DownloadListener(this, message));
		builder.setNegativeButton("下次再说", new LaterListener(this, version));
		builder.create().show();		
	}
}
