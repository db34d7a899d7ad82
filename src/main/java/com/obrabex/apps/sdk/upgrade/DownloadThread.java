/*
 * Background thread that streams the HTTP response for the updater's URL into its APK file in
 * reads of up to 1024 bytes. It reports through sendStatus: 0 once connected, 1 after every chunk,
 * 2 after both streams are closed, and -1 after any exception.
 */
package com.obrabex.apps.sdk.upgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
	final AppUpdater updater;

	DownloadThread(final AppUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream in = null;
		OutputStream out = null;

		try {
			URL url = new URL(updater.downloadUrl);
			connection = (HttpURLConnection) url.openConnection();
			in = connection.getInputStream();
			// This is -1 when the server sends no length, and the handler then skips the
			// percentage.
			updater.totalBytes = connection.getContentLength();
			File file = new File(updater.apkPath);
			out = new FileOutputStream(file);
			byte[] bytes = new byte[1024];
			int c;

			updater.sendStatus(0);

			// read returns -1 at the end of the stream; each read delivers at most 1024 bytes, so
			// a 1048576-byte body produces at least 1024 progress messages.
			while ((c = in.read(bytes)) > 0) {
				out.write(bytes, 0, c);
				updater.downloadedBytes += c;
				updater.sendStatus(1);
			}

			in.close();
			out.close();
			updater.sendStatus(2);
		} catch (Exception e) {
			e.printStackTrace();

			// The streams are closed on failure, which releases the partial file before a retry
			// reopens it.
			try {
				if (out != null) {
					out.close();
				}

				if (in != null) {
					in.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			if (connection != null) {
				connection.disconnect();
			}

			updater.sendStatus(-1);
		}
	}
}
