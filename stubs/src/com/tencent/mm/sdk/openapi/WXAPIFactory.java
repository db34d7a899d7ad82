/*
 * Stand-in for the WeChat SDK (the WeChat app is the host and is not here). WeChat counts as
 * installed when the package manager knows com.tencent.mm. A sent request is logged and kept in
 * lastRequest, where WeChat would receive it; WeChat's answer arrives as the extras (errCode,
 * errStr, transaction) of the intent that starts the app's WXEntryActivity.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static BaseReq lastRequest = null;

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0) != null;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				Log.d("WXAPI", "sendReq " + req.transaction);
				lastRequest = req;
				return true;
			}

			@Override
			public boolean openWXApp() {
				Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
				if (!isWXAppInstalled() || launch == null) {
					return false;
				}
				context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", 0);
				resp.errStr = intent.getStringExtra("errStr");
				resp.transaction = intent.getStringExtra("transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
