/*
 * Stand-in for the MID SDK (there is no MID server here): this device's MID, 40 hex digits, is made
 * once from its Android id and a random part, and kept in the preferences named "mid".
 */
package com.tencent.mid.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.tencent.mid.util.Util;

import java.security.MessageDigest;
import java.util.UUID;

public class MidService {
	private static boolean debug = false;

	public static String getLocalMid(Context context) {
		return context.getSharedPreferences("mid", Context.MODE_PRIVATE).getString("mid", null);
	}

	public static void requestMid(Context context, MidCallback callback) {
		String mid = getLocalMid(context);
		if (mid == null) {
			try {
				String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + UUID.randomUUID();
				StringBuilder hex = new StringBuilder();
				for (byte b : MessageDigest.getInstance("SHA-1").digest(seed.getBytes("UTF-8"))) {
					hex.append(String.format("%02x", b));
				}
				mid = hex.toString();
			} catch (Exception e) {
				callback.onFail(-1, e.toString());
				return;
			}
			context.getSharedPreferences("mid", Context.MODE_PRIVATE).edit().putString("mid", mid).commit();
		}
		if (debug) {
			Log.d("MidService", "mid " + mid);
		}
		callback.onSuccess(mid);
	}

	public static void enableDebug(boolean enabled) {
		debug = enabled;
	}

	public static boolean isMidValid(String mid) {
		return Util.isMidValid(mid);
	}
}
