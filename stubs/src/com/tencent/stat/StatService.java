/*
 * Stand-in for the MTA stats SDK (there is no stats server here): each event is reported as the
 * JSON that com.tencent.stat.a.e builds, written to the log; a session begins at each onResume.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.a.CustomEvent;
import com.tencent.stat.a.e;

import java.util.Properties;

public class StatService {
	private static final String TAG = "StatService";
	private static int sessionIndex = 0;
	private static long resumedAt = 0;

	public static void trackCustomEvent(Context context, String eventId, String... args) {
		report(new CustomEvent(context, sessionIndex, eventId, args, null));
	}

	public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
		report(new CustomEvent(context, sessionIndex, eventId, null, properties));
	}

	public static void onResume(Context context) {
		sessionIndex++;
		resumedAt = System.currentTimeMillis();
		Log.d(TAG, "onResume session " + sessionIndex);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause session " + sessionIndex + " " + (System.currentTimeMillis() - resumedAt) + " ms");
	}

	private static void report(e event) {
		Log.d(TAG, "report " + event.g());
	}
}
