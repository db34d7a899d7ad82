/*
 * Sends debug and error messages to Android's log under one shared tag.
 */
package com.obrabex.apps.sdk.log;

import android.util.Log;

public class Log2 {
	private static String	tag	= "SampleApp";
	
	public static void logDebug(String msg){
		Log.d(tag, msg);
	}
	
	public static void logError(String msg){
		Log.e(tag, msg);
	}
}
