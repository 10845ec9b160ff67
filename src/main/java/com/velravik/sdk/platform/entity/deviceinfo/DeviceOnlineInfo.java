/*
 * Pairs a device id with its online type as a raw int, unlike the OnlineType constant used by
 * DeviceAddedOnlineInfoV3; no mapping between the two happens here.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

public class DeviceOnlineInfo {
    private String deviceId;
    private int onlineType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }
}
