/*
 * Static queries about the device: whether external storage is mounted and how many megabytes it
 * has free, whether a SIM is present, the device identifier, and a carrier code taken from the
 * prefix of the subscriber identity. The telephony methods use an Activity captured from
 * ObrabexSDK.activity when the class is first initialized, so later changes to that field are not
 * seen.
 */
package com.obrabex.apps.sdk.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.log.Log2;

import java.io.File;

/**
 * 设备工具类。 
 */
public class DeviceUtils {	
	private static Activity activity;
	
	static {
		activity = ObrabexSDK.activity;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	@SuppressWarnings("deprecation")
	public static float getAvailableSdCardSpaceMb() {
		float available = 0.0f;
		if (isSdCardMounted()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs statFs = new StatFs(path.getPath());
			long blockSize = statFs.getBlockSize();
			long availableBlocks = statFs.getAvailableBlocks();
			// The byte count is computed as a long and divided by 1024 twice before the float
			// conversion, so fractions are dropped: 4096-byte blocks times 262144 free blocks give
			// 1073741824 bytes, which becomes 1024.0.
			available = (blockSize * availableBlocks / 1024 / 1024);
		}
		return available;
	}

	public static boolean isSimReady() {
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Any state other than absent, including unknown, counts as ready.
		return telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}

	public static String getDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		
		if (telephonyManager.getDeviceId() != null) {
			return telephonyManager.getDeviceId();
		} else {
			// Fallback string returned when the telephony service gives no identifier.
			return "unkown_id";
		}
	}
	
	public static String getOperatorType() {
		String res;
		
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		if (imsi == null) {
			res = "-1";
			return res;
		}

		Log2.logDebug(imsi);
		
		// Prefixes map to "1" (46000, 46002, 46007), "2" (46001) and "3" (46003); any other value
		// gives "0", and a null id has already given "-1".
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			res = "1";
		} else if (imsi.startsWith("46001")) {
			res = "2";
		} else if (imsi.startsWith("46003")) {
			res = "3";
		} else {
			res = "0";
		}
		
		return res;
	}
}
