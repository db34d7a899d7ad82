/*
 * Receives the result of a device ID request and forwards it to the Lua side through setMid,
 * passing "-1" whenever the request fails or returns an ID that does not validate.
 */
package com.obrabex.apps.sdk.mid;

import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidService;
import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.upgrade.LuaEventQueue;

class  MidListener implements MidCallback {
    @Override
    public void onFail(int error, String errorMsg) {
        Log2.logDebug("get mid failed, error code:" + error + " ,msg:" + errorMsg);
        LuaEventQueue.callLuaGlobalFunction("setMid", "-1");
    }

    @Override
    public void onSuccess(Object mid) {
        Log2.logDebug("get mid from midService:" + mid);
        // An ID that fails validation takes the failure path, so Lua sees "-1" in both cases.
        if (MidService.isMidValid((String)mid)) {
        	LuaEventQueue.callLuaGlobalFunction("setMid", (String)mid);
        } else {
        	onFail(-1,"unvalid mid");
        }
    }
}
