/*
 * Holds the result of a ROM update check for one device: current and newest versions, whether an
 * update exists, a download URL, a fileMd5 string, a change log and a creation time.
 */
package com.velravik.sdk.platform.entity.romupdate;

public class RomCheckInfo {
    private String changeLog;

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    private String currentRomVersion;

    public void setCurrentRomVersion(String currentRomVersion) {
        this.currentRomVersion = currentRomVersion;
    }
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private String downloadUrl;

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    private String fileMd5;

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
    /**
     * hasUpdate is set on its own; nothing here derives it from the two version strings, so
     * callers must keep the three consistent.
     */
    private boolean hasUpdate;

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
    private String newestRomVersion;

    public void setNewestRomVersion(String newestRomVersion) {
        this.newestRomVersion = newestRomVersion;
    }
}
