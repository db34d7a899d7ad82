/*
 * Builds and shows the app's own quit confirmation, with the app icon. ObrabexSDK.exit posts it
 * with runOnUiThread because it must run on the UI thread.
 */
package com.obrabex.apps.sdk;

import android.app.AlertDialog;

import com.obrabex.apps.sdk.upgrade.PackageUtils;

class ExitDialogRunnable implements Runnable{
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ObrabexSDK.activity);
		builder.setTitle("真的想退出游戏吗？");
		builder.setIcon(PackageUtils.getAppIcon(ObrabexSDK.activity));
		builder.setPositiveButton("是 的", new ExitConfirmListener(this));
		// StayListener does nothing, so this button only dismisses the dialog and the game keeps
		// running.
		builder.setNegativeButton("再玩一会", new StayListener(this));
		builder.create().show();
	}
}
