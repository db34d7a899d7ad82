/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the API, which calls onReq
 * or onResp. A successful response schedules ShareRewardTask after 500 ms; user cancellation does
 * nothing, and any other error code shows a failure toast.
 */
package com.obrabex.apps.sweety.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obrabex.apps.sdk.log.Log2;
import com.obrabex.apps.sdk.share.WeChatShare;
import com.obrabex.apps.sdk.upgrade.MessageUtils;

import java.util.Timer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	/**
	 * Package-private so ShareRewardTask can cancel it; set only when a share succeeds.
	 */
	Timer timer = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		api = WXAPIFactory.createWXAPI(this, WeChatShare.appId, false);
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		Log2.logDebug("WXEntryActivity.onReq() :" + req.transaction);
	}
	
	@Override
	public void onResp(BaseResp resp){
		// The activity finishes first, yet the Timer scheduled below still runs on its own thread.
		finish();
		Log2.logDebug("WXEntryActivity.onResp() :" + resp.transaction + "\n  errStr：" + resp.errStr);		
		switch(resp.errCode){
			case BaseResp.ErrCode.ERR_OK:
				timer = new Timer();
				timer.schedule(new ShareRewardTask(this), 500);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
			default:
				MessageUtils.showToast("分享失败");
				break;
		}
	}
}
