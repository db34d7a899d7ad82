/*
 * Stand-in for China Telecom's Egame statistics agent (billing is not rebuilt): it does nothing.
 */
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
