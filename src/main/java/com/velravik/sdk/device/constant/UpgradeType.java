/*
 * Names the two upgrade sources, local (0) and remote (1), by integer code.
 */
package com.velravik.sdk.device.constant;

public enum UpgradeType {
	LOCAL(0),
	REMOTE(1),
	;
	private final int intVal;

	UpgradeType(int intVal) {
		this.intVal = intVal;
	}

	public int getIntVal() {
		return intVal;
	}
}
