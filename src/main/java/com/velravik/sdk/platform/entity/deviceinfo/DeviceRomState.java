/*
 * Holds ROM update state for a device in two parallel sets, one for the main ROM and one for a
 * Wi-Fi ROM. Each set has a current and a new version, a status and a creation time, and the Wi-Fi
 * set also has its own device id, alongside one change log. All values can only be written and
 * none is checked.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;

public class DeviceRomState {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private String changeLog;

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    private String currentRomVer;

    public void setCurrentRomVer(String currentRomVer) {
        this.currentRomVer = currentRomVer;
    }
    private String currentWifiRomVer;

    public void setCurrentWifiRomVer(String currentWifiRomVer) {
        this.currentWifiRomVer = currentWifiRomVer;
    }
    /**
     * Versions are stored as text; nothing here compares current and new versions or sets
     * romStatus from them.
     */
    private String newRomVer;

    public void setNewRomVer(String newRomVer) {
        this.newRomVer = newRomVer;
    }
    private String newWifiRomVer;

    public void setNewWifiRomVer(String newWifiRomVer) {
        this.newWifiRomVer = newWifiRomVer;
    }
    private RomStatus romStatus;

    public void setRomStatus(RomStatus romStatus) {
        this.romStatus = romStatus;
    }
    private long wifiCreateTime;

    public void setWifiCreateTime(long wifiCreateTime) {
        this.wifiCreateTime = wifiCreateTime;
    }
    private String wifiDeviceId;

    public void setWifiDeviceId(String wifiDeviceId) {
        this.wifiDeviceId = wifiDeviceId;
    }
    /**
     * The setter name setWifiromStatus gives bean tools the property name wifiromStatus, so
     * renaming the field or the setter changes that name.
     */
    private RomStatus wifiromStatus;

    public void setWifiromStatus(RomStatus wifiromStatus) {
        this.wifiromStatus = wifiromStatus;
    }
}
