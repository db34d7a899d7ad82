package com.obrabex.apps.sdk.pay.alipay;

/**
 * Reads an Alipay result string, resultStatus={...};memo={...};result={...}.
 */
public class AlipayResultParser {
	private final String rawResult;
	
	public AlipayResultParser(String rawResult) {
		this.rawResult = rawResult;
	}
	
	/**
	 * The resultStatus, or null when the result has none.
	 */
	public String parse() {
		if (rawResult == null) {
			return null;
		}
		String key = "resultStatus={";
		int start = rawResult.indexOf(key);
		if (start < 0) {
			return null;
		}
		start += key.length();
		int end = rawResult.indexOf('}', start);
		return end < 0 ? null : rawResult.substring(start, end);
	}
}
