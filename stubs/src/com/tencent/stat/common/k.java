/*
 * Stand-in for the MTA stats SDK's device helpers (there is no stats server here).
 */
package com.tencent.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class k {
	private static final AtomicInteger eventIndex = new AtomicInteger();

	/** The app's version name. */
	public static String j(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Whether a value is set. */
	public static boolean c(String value) {
		return value != null && value.trim().length() > 0;
	}

	/** The index of the next event of this process. */
	public static int s(Context context) {
		return eventIndex.incrementAndGet();
	}

	/** 1 on the day the app was first installed, else 0. */
	public static int w(Context context) {
		try {
			long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			return System.currentTimeMillis() - installed < DateUtils.DAY_IN_MILLIS ? 1 : 0;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** The device's clock, in seconds, or in milliseconds when asked. */
	public static long a(Context context, boolean millis) {
		long now = System.currentTimeMillis();
		return millis ? now : now / 1000L;
	}
}
