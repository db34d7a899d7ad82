package com.obrabex.apps.sdk;

import android.app.AlertDialog;

/**
 * Not cancelable, so the user must either start the download or leave the app.
 */
class EnforceUpdateDialog implements Runnable{
	private final String url;
	
	EnforceUpdateDialog(String url){
		this.url = url;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ObrabexSDK.activity);
		builder.setTitle("游戏有更新，点击确定下载");
		builder.setCancelable(false);
		builder.setPositiveButton("确 定", new DownloadClickListener(this, url));
		builder.setNegativeButton("取 消", new EnforceExitListener(this));
		builder.create().show();		
	}
}
