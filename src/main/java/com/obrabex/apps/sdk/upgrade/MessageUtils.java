/*
 * Static entry points for showing a toast and for showing or dismissing a spinner dialog from any
 * thread. Each one posts a runnable to the Activity's UI thread, and those runnables read and
 * replace the shared toast and progressDialog fields held here.
 */
package com.obrabex.apps.sdk.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.obrabex.apps.sdk.ObrabexSDK;

/**
 * 消息工具，显示提示框(toast)，显示进度条提示框(progressDialog)等。 
 */
public class MessageUtils {
	private static Activity activity;
	
	static Toast toast;
	static ProgressDialog progressDialog;
	
	static {
		toast = null;
		progressDialog = null;
		
		// Captured once at class initialization, so ObrabexSDK.activity must already be set.
		activity = ObrabexSDK.activity;
	}

	public static void showToast(final String message) {
		activity.runOnUiThread(new ShowToastRunnable(message));
	}

	public static void dismissProgressDialog() {
		activity.runOnUiThread(new DismissProgressRunnable());
	}

	public static void showProgressDialog(final String message) {
		activity.runOnUiThread(new ShowProgressRunnable(message));
	}
}
