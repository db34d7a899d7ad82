/*
 * Stand-in for the WeChat SDK's shared web page (the WeChat app is the host and is not here).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
