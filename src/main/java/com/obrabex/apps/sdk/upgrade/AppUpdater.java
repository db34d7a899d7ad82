/*
 * Downloads an APK from a URL into a fixed file on external storage while a horizontal progress
 * dialog is shown, then opens the system package installer on that file. startUpdate shows the
 * dialog and starts a DownloadThread. The thread writes the file and reports status codes through
 * sendStatus, and UpdateHandler uses them to move the bar, start the install or offer a retry. The
 * download thread writes downloadedBytes and totalBytes, and the handler reads them.
 */
package com.obrabex.apps.sdk.upgrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.obrabex.apps.sdk.ObrabexSDK;

import java.io.File;

public class AppUpdater {
	Context context;
	ProgressDialog progressDialog;
	String apkPath = "";

	String downloadUrl = "";
	int downloadedBytes = 0;
	int totalBytes = 0;

	public AppUpdater() {
		context = ObrabexSDK.activity;
		String storageDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/obrabex";
		ObrabexSDK.createDir(storageDir);
		apkPath = storageDir + "/sweetyApp.apk";
		File file = new File(apkPath);
		// Any file left at this path is deleted, so each AppUpdater starts its download into an
		// empty location.
		if (file.exists()) {
			file.delete();
		}
	}

	final void startDownload() {
		new DownloadThread(this).start();
	}

	/**
	 * A Handler built without a Looper argument binds to the thread that constructs this object,
	 * so AppUpdater must be created on a thread with a Looper for the dialog updates to run there.
	 */
	private final Handler handler = new UpdateHandler(this);

	void sendStatus(int status) {
		Message msg = new Message();
		msg.what = status;
		handler.sendMessage(msg);
	}

	final void installApk() {
		File file = new File(apkPath);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setAction(Intent.ACTION_VIEW);
		// The file URI is paired with the APK MIME type so that ACTION_VIEW resolves to the
		// package installer.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	final void showRetryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提 示");
		builder.setMessage("网络不给力，请点击  重试  按钮再次加载！");
		// Not cancelable, so the user must choose either exit or retry.
		builder.setCancelable(false);

		builder.setNegativeButton("退 出", new ExitClickListener(this));
		builder.setPositiveButton("重 试", new RetryClickListener(this));

		builder.create().show();
	}

	public void startUpdate(String downloadUrl) {
		this.downloadUrl = downloadUrl;
		this.progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("版本升级");
		progressDialog.setMessage("正在下载中，请稍候");
		progressDialog.setProgress(0);
		progressDialog.setCancelable(false);
		progressDialog.show();

		startDownload();
	}
}
