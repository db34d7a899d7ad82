/*
 * Settings holder stored by ObrabexSDK.initialize. payFlag defaults to 15.
 */
package com.obrabex.apps.sdk;

public class SdkSetting {
	public String apiUrl = null;
	public int payFlag = 15;
}
