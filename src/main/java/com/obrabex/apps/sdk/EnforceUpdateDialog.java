package com.obrabex.apps.sdk;

import android.app.AlertDialog;

/**
 * Not cancelable, so the user must either start the download or leave the app. message holds the
 * download URL.
 */
class EnforceUpdateDialog implements Runnable{
	private final String message;
	
	EnforceUpdateDialog(String message){
		this.message = message;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ObrabexSDK.activity);
		builder.setTitle("游戏有更新，点击确定下载");
		builder.setCancelable(false);
		builder.setPositiveButton("确 定", new DownloadClickListener(this, message));
		builder.setNegativeButton("取 消", new EnforceExitListener(this));
		builder.create().show();		
	}
}
