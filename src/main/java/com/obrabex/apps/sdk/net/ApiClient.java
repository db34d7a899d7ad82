/*
 * Posts a command, action and JSON payload to the configured API URL as a single "params" form
 * field, and returns the reply's status code with the parsed reply.
 */
package com.obrabex.apps.sdk.net;

import com.obrabex.apps.sdk.ObrabexSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {
	
	public static Object[] request(String cmd, String action, JSONObject data) {
		JSONObject jo = null;
		// Stays -2 when posting, parsing or reading "ret" throws; jo is then null unless only the
		// "ret" lookup failed. The result is always a two-element array holding a boxed Integer
		// and a JSONObject or null.
		int ret = -2;
		try {
			JSONObject criteria = new JSONObject();
			criteria.put("cmd", cmd);
			criteria.put("action", action);
			criteria.put("crypto", false);
			criteria.put("data", data);

			Map<String, String> params = new HashMap<String, String>();
			params.put("params", criteria.toString());

			String res = HttpUtils.post(ObrabexSDK.setting.apiUrl, params);
			jo = new JSONObject(res);
			ret = jo.getInt("ret");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Object[]{ret, jo};
	}
}
