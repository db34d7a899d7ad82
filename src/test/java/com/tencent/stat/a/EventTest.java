/*
 * Builds an anonymous e with a fixed f type, session index 4 and an a(JSONObject) that adds
 * nothing and returns true. It then parses the String from g() as JSON, so each test checks only
 * the common fields.
 */
package com.tencent.stat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.tencent.stat.StatSpecifyReportedInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common fields that e gives every stats event. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {
	static JSONObject json(final f type, StatSpecifyReportedInfo info) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return new JSONObject(new e(context, 4, info) {
			@Override
			public f a() {
				return type;
			}

			@Override
			public boolean a(JSONObject json) {
				return true;
			}
		}.g());
	}

	@Test
	public void perEventInfoReplacesOnlyTheValuesItSets() throws Exception {
		JSONObject event = json(f.CUSTOM, new StatSpecifyReportedInfo("key2", "ch2", "2.0", true));
		assertEquals("key2", event.getString("ky"));
		assertEquals("ch2", event.getString("ch"));
		assertEquals("2.0", event.getString("av"));
		assertEquals(1, event.getInt("impt"));
		assertEquals(4, event.getInt("si"));

		// A key of one space, a null channel and an empty version each fall back to the app-wide
		// value, and impt is absent when important is false.
		event = json(f.CUSTOM, new StatSpecifyReportedInfo(" ", null, "", false));
		assertEquals("mta_app_key", event.getString("ky"));
		assertEquals("official", event.getString("ch"));
		assertEquals("1.0.0", event.getString("av"));
		assertFalse(event.has("impt"));
	}

	@Test
	public void sessionAndNetworkEvents() throws Exception {
		JSONObject session = json(f.SESSION_ENV, null);
		assertFalse(session.has("av") || session.has("ch"));
		assertEquals(f.SESSION_ENV.a(), session.getInt("et"));
		// f.a() returns the type number set in f, so et is expected to be 1 for SESSION_ENV and
		// idx to be -3 for NETWORK_DETECTOR.
		assertEquals(-f.NETWORK_DETECTOR.a(), json(f.NETWORK_DETECTOR, null).getInt("idx"));
	}
}
