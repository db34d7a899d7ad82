/*
 * Stand-in for the MTA stats SDK's custom event (there is no stats server here): the event id with
 * its arguments or its key-value properties, on top of e's common fields.
 */
package com.tencent.stat.a;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

public class CustomEvent extends e {
	private final String eventId;
	private final String[] args;
	private final Properties properties;

	public CustomEvent(Context context, int sessionIndex, String eventId, String[] args, Properties properties) {
		super(context, sessionIndex, null);
		this.eventId = eventId;
		this.args = args;
		this.properties = properties;
	}

	@Override
	public f a() {
		return f.CUSTOM;
	}

	@Override
	public boolean a(JSONObject json) throws JSONException {
		json.put("ei", eventId);
		if (args != null) {
			json.put("ar", new JSONArray(args));
		}
		if (properties != null) {
			json.put("kv", new JSONObject(properties));
		}
		return true;
	}
}
