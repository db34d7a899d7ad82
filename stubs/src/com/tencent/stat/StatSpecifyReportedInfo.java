/*
 * Stand-in for the MTA stats SDK's per-event settings (there is no stats server here).
 */
package com.tencent.stat;

public class StatSpecifyReportedInfo {
	private final String appKey;
	private final String installChannel;
	private final String version;
	private final boolean important;

	public StatSpecifyReportedInfo(String appKey, String installChannel, String version, boolean important) {
		this.appKey = appKey;
		this.installChannel = installChannel;
		this.version = version;
		this.important = important;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getInstallChannel() {
		return installChannel;
	}

	public String getVersion() {
		return version;
	}

	public boolean isImportant() {
		return important;
	}
}
