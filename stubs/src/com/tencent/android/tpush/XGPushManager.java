/*
 * Stand-in for the XG push SDK (there is no push server here): the registered account and the
 * device's tags are kept on the device, in the preferences named "xg_push".
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class XGPushManager {
	private static final String TAG = "XGPushManager";

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		if (TextUtils.isEmpty(account)) {
			callback.onFail(account, -1, "account is empty");
			return;
		}
		store(context).edit().putString("account", account).commit();
		Log.d(TAG, "registerPush " + account);
		callback.onSuccess(account, 0);
	}

	public static void setTag(Context context, String tag) {
		updateTags(context, tag, true);
	}

	public static void deleteTag(Context context, String tag) {
		updateTags(context, tag, false);
	}

	private static void updateTags(Context context, String tag, boolean add) {
		Set<String> tags = new HashSet<String>(store(context).getStringSet("tags", new HashSet<String>()));
		if (add) {
			tags.add(tag);
		} else {
			tags.remove(tag);
		}
		store(context).edit().putStringSet("tags", tags).commit();
		Log.d(TAG, (add ? "setTag " : "deleteTag ") + tag);
	}
}
