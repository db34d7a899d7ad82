/*
 * Reports whether the active network is available; it returns false when the connectivity service
 * or an active network is missing.
 */
package com.obrabex.apps.sdk.upgrade;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrabex.apps.sdk.ObrabexSDK;

/**
 * 网络工具类。 
 */
public class NetworkUtils {
	private static Activity activity;
	
	static {
		// Read once when the class is initialized, so ObrabexSDK.activity must be set before first
		// use.
		activity = ObrabexSDK.activity;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager == null) {
			return false;
		} else {
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();

			if (activeNetworkInfo == null) {
				return false;
			} else {
				return activeNetworkInfo.isAvailable();
			}
		}
	}
}
