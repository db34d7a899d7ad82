/*
 * Stand-in for the MID SDK's helper (there is no MID server here): a valid MID is 40 hex digits.
 */
package com.tencent.mid.util;

public class Util {
	public static boolean isMidValid(String mid) {
		return mid != null && mid.matches("[0-9a-f]{40}");
	}
}
