/*
 * Stand-in for the MTA stats SDK's settings (there is no stats server here). The app key and the
 * install channel come from the manifest's TA_APPKEY and CHANNEL_NAME, the local MID from the MID
 * stand-in.
 */
package com.tencent.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mid.api.MidService;

public class StatConfig {
	/** Every event is written to the log as it is tracked, so there is nothing to set. */
	public static void setDebugEnable(boolean enabled) {
	}

	public static void setAutoExceptionCaught(boolean caught) {
	}

	public static void setStatSendStrategy(StatReportStrategy sendStrategy) {
	}

	public static String getAppKey(Context context) {
		return metaData(context, "TA_APPKEY");
	}

	public static String getInstallChannel(Context context) {
		return metaData(context, "CHANNEL_NAME");
	}

	public static String getCustomUserId(Context context) {
		return null;
	}

	public static String getLocalMidOnly(Context context) {
		return MidService.getLocalMid(context);
	}

	private static String metaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null || metaData.get(key) == null ? null : metaData.get(key).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
