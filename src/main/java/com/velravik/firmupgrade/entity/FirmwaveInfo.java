/*
 * Serializable holder for one firmware image's metadata: version, change log, checksum, download
 * location, local file path, forced-update flag and image type. The fields are public and also
 * have getters and setters, so callers may use either.
 */
package com.velravik.firmupgrade.entity;

import java.io.Serializable;

public class FirmwaveInfo implements Serializable {

	public boolean forceUpdate;
	public String romChangeLog;
	public String romVersion;
	public String romMd5;
	public String romUrl;
	public String filePath;
	/**
	 * The upgraders use this value to sort images. IotFirmwaveUpgrader maps 0 to the cpu image and
	 * 1 to the bt image, and it ignores any other value.
	 */
	public int fwType; // 0-cpu

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public String getRomChangeLog() {
		return romChangeLog;
	}

	public void setRomChangeLog(String romChangeLog) {
		this.romChangeLog = romChangeLog;
	}

	public String getRomVersion() {
		return romVersion;
	}

	public void setRomVersion(String romVersion) {
		this.romVersion = romVersion;
	}

	public String getRomMd5() {
		return romMd5;
	}

	public void setRomMd5(String romMd5) {
		this.romMd5 = romMd5;
	}

	public String getRomUrl() {
		return romUrl;
	}

	public void setRomUrl(String romUrl) {
		this.romUrl = romUrl;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getFwType() {
		return fwType;
	}

	public void setFwType(int fwType) {
		this.fwType = fwType;
	}

}
