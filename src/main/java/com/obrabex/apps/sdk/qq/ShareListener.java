/*
 * Reacts to the end of a QQ story share. On a zero ret it shows a toast and calls the Lua global
 * setShareSuccess with scene qzone and the caller's from value.
 */
package com.obrabex.apps.sdk.qq;

import com.tencent.tauth.UiError;
import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.upgrade.LuaEventQueue;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShareListener extends BaseUiListener {
    final ShareRunnable shareTask;
    private final JSONObject params;

    ShareListener(ShareRunnable shareTask, JSONObject params) {
        this.shareTask = shareTask;
        this.params = params;
    }

    @Override
    protected void doComplete(JSONObject values) {
        Log2.logDebug("BaseUiListener.doComplete():" + values.toString());
        try {
            int ret = values.getInt("ret");
            if (ret == 0) {
                MessageUtils.showToast("分享成功");

                JSONObject setVal = new JSONObject();
                setVal.put("scene", "qzone");
                // A missing from key throws after the toast has already shown, so Lua is not told.
                setVal.put("from", params.getString("from"));
                LuaEventQueue.callLuaGlobalFunction("setShareSuccess", setVal.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override    
    public void onError (UiError e) {
        String errorMsg = e.errorMessage;
        // Falls back to a fixed message when the SDK gives none.
        MessageUtils.showToast(errorMsg == null ? "分享失败" : errorMsg);
        super.onError(e);
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }
}
