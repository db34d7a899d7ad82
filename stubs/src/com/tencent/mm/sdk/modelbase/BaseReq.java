/*
 * Stand-in for the WeChat SDK's request base (the WeChat app is the host and is not here).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
