/*
 * Stand-in for the MTA stats SDK's user store (there is no stats server here): the user is this
 * device, new (type 0) on the first event ever reported, returning (type 1) after that.
 */
package com.tencent.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.tencent.stat.common.a_2;

public class av {
	private static av instance;

	public static synchronized av a(Context context) {
		if (instance == null) {
			instance = new av();
		}
		return instance;
	}

	public a_2 b(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("mta_user", Context.MODE_PRIVATE);
		int userType = prefs.getBoolean("seen", false) ? 1 : 0;
		prefs.edit().putBoolean("seen", true).commit();
		String userId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
		return new a_2(userId, mac, userType);
	}
}
