package com.velravik.firmupgrade.entity;

/**
 * Firmware state of one upgrade type of a device: the firmware it runs, the newest one the
 * platform has and whether the device needs the upgrade.
 */
public class DevFirmwaveInfo {
    /**
     * One object per device and upgrade type, so a device with several types has several objects.
     */
    private String deviceId;
    private int upgradeType;
    private boolean needUpgrade;
    private FirmwaveInfo currentFirmwaveInfo;
    /**
     * Either firmware info is null until set. Getters return the stored object, not a copy.
     */
    private FirmwaveInfo newestFirmwaveInfo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public FirmwaveInfo getCurrentFirmwaveInfo() {
        return currentFirmwaveInfo;
    }

    public void setCurrentFirmwaveInfo(FirmwaveInfo currentFirmwaveInfo) {
        this.currentFirmwaveInfo = currentFirmwaveInfo;
    }

    public FirmwaveInfo getNewestFirmwaveInfo() {
        return newestFirmwaveInfo;
    }

    public void setNewestFirmwaveInfo(FirmwaveInfo newestFirmwaveInfo) {
        this.newestFirmwaveInfo = newestFirmwaveInfo;
    }
}
