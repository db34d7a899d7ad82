/*
 * Stand-in for the MTA stats SDK's send strategy (there is no stats server here).
 */
package com.tencent.stat;

public enum StatReportStrategy {
	INSTANT
}
