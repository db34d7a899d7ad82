/*
 * Stand-in for the MTA stats SDK's event types (there is no stats server here).
 */
package com.tencent.stat.a;

public enum f {
	SESSION_ENV(1),
	CUSTOM(2),
	NETWORK_DETECTOR(3);

	private final int type;

	f(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
