/*
 * Wraps the statistics SDK. initStat applies the debug flag, turns on automatic exception capture,
 * sends reports instantly and records an onCreate event. Exceptions from the tracking calls are
 * caught and printed instead of reaching the caller.
 */
package com.obrabex.apps.sdk.stat;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.obrabex.apps.sdk.ObrabexSDK;

import java.util.Properties;

public class StatManager{
	/**
	 * Read by onPause and onResume; change it through setDebug so the SDK setting stays in step.
	 */
	private static boolean debugEnabled = false;
	
	public static void initStat() {
		try {
			setDebug(debugEnabled);
			StatConfig.setAutoExceptionCaught(true);
			// 发送策略
			StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
			StatService.trackCustomEvent(ObrabexSDK.activity, "onCreate", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setDebug(Boolean enable) {
		debugEnabled = enable;
		StatConfig.setDebugEnable(debugEnabled);
	}
	
	public static void trackEvent(String eventId) {
		try {
			StatService.trackCustomEvent(ObrabexSDK.activity, eventId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void trackKVEvent(String eventId, Properties properties) {
		try {
			StatService.trackCustomKVEvent(ObrabexSDK.activity, eventId, properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void onPause() {
        // Session pause and resume are reported only while debug is off.
        if (!debugEnabled) {
            StatService.onPause(ObrabexSDK.activity);
        }
	}
	
	public static void onResume() {
        if (!debugEnabled) {
            StatService.onResume(ObrabexSDK.activity);
        }
	}
}
