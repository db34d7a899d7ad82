/*
 * Starts a QQ login after checking that the QQ app is installed and the network is up, reporting 4
 * or 5 to the Lua callback when a check fails.
 */
package com.obrabex.apps.sdk.qq;

import com.obrabex.apps.sdk.ObrabexSDK;
import com.obrabex.apps.sdk.upgrade.LuaEventQueue;
import com.obrabex.apps.sdk.upgrade.NetworkUtils;
import com.obrabex.apps.sdk.upgrade.PackageUtils;

class LoginRunnable implements Runnable {
    private final int requestCode;

    LoginRunnable(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        if (!PackageUtils.isPackageInstalled(ObrabexSDK.activity, "com.tencent.mobileqq")) {
            LuaEventQueue.callLuaFunction(requestCode, "4");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            LuaEventQueue.callLuaFunction(requestCode, "5");
            return;
        }

        // The request code doubles as the Lua callback id, so LoginListener reports to the same
        // callback.
        LoginListener listener = new LoginListener(this, requestCode);
        String scope = "get_app_friends,get_simple_userinfo,get_user_info,add_share";
        QQSession.tencent.login(QQSession.activity, scope, listener);
    }
}
