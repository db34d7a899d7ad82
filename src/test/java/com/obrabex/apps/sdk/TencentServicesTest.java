/*
 * Checks the stats, MID and push calls of ObrabexSDK by reading what they log. Each StatService
 * line holds one reported event as JSON after "report ", lua() shows what reached Lua, and the
 * xg_push preferences hold the push tags. setUp clears the log after starting the activity, so
 * start-up reports are not counted.
 */
package com.obrabex.apps.sdk;

import static com.obrabex.apps.sweety.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Stats, MID and XG push, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class TencentServicesTest {
	@Before
	public void setUp() throws Exception {
		start();
		ShadowLog.clear();
	}

	List<String> log(String tag) {
		List<String> lines = new java.util.ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Parses the newest StatService line after its "report " prefix; with no such line, get(-1)
	 * throws.
	 */
	JSONObject lastEvent() throws Exception {
		List<String> reports = log("StatService");
		return new JSONObject(reports.get(reports.size() - 1).substring("report ".length()));
	}

	@Test
	public void trackedEventsCarryTheirDataAndTheCommonFields() throws Exception {
		ObrabexSDK.trackMTAEvent("level_up");
		JSONObject event = lastEvent();
		assertEquals("level_up", event.getString("ei"));
		assertEquals("mta_app_key", event.getString("ky"));
		assertEquals("1.0.0", event.getString("av"));
		assertEquals("official", event.getString("ch"));
		// ts is in seconds, so the current millis are divided by 1000 before the 10-second check.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - event.getLong("ts")) < 10);

		Properties properties = new Properties();
		properties.setProperty("item", "sword");
		ObrabexSDK.trackCustomKVEvent("buy", properties);
		assertEquals("sword", lastEvent().getJSONObject("kv").getString("item"));
		// idx grows by exactly one from one report to the next.
		assertEquals(event.getInt("idx") + 1, lastEvent().getInt("idx"));
	}

	@Test
	public void debugModeKeepsSessionsFromStats() {
		ObrabexSDK.onPause();
		ObrabexSDK.onResume();
		// Outside debug mode, pause and resume each add one report; once debug is on, neither adds
		// any.
		assertEquals(2, log("StatService").size());
		ObrabexSDK.setMTADebugEnable(true);
		ObrabexSDK.onPause();
		ObrabexSDK.onResume();
		assertEquals(2, log("StatService").size());
	}

	@Test
	public void midReachesLua() throws Exception {
		ObrabexSDK.setMidDebugEnable(true);
		ObrabexSDK.requestMid();
		idle();
		String mid = lua().get(0).substring("setMid ".length());
		// The MID is 40 lowercase hex characters, and events tracked afterwards carry it in their
		// mid field.
		assertTrue(mid.matches("[0-9a-f]{40}"));
		ObrabexSDK.trackMTAEvent("after_mid");
		assertEquals(mid, lastEvent().getString("mid"));

		// With "0" stored as the MID, requestMid answers Lua with -1.
		app().getSharedPreferences("mid", Context.MODE_PRIVATE).edit().putString("mid", "0").commit();
		ObrabexSDK.requestMid();
		idle();
		assertEquals("setMid -1", lua().get(1));
	}

	@Test
	public void xgPushRegistersAndKeepsTags() {
		ObrabexSDK.registerPush("u1");
		assertEquals("register push sucess. token: u1", log("SampleApp").get(1));
		ObrabexSDK.setTag("vip");
		ObrabexSDK.setTag("new");
		ObrabexSDK.deleteTag("vip");
		assertEquals("[new]", app().getSharedPreferences("xg_push", Context.MODE_PRIVATE).getStringSet("tags", null).toString());
		// An empty account makes registration log a failure line instead.
		ObrabexSDK.registerPush("");
		assertTrue(log("SampleApp").get(3).startsWith("register push fail."));
	}
}
