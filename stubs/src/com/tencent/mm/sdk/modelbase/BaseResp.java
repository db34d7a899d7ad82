/*
 * Stand-in for the WeChat SDK's answer (the WeChat app is the host and is not here).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
	}

	public int errCode;
	public String errStr;
	public String transaction;
}
