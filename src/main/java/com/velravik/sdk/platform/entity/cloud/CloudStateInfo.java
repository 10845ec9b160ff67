package com.velravik.sdk.platform.entity.cloud;

public class CloudStateInfo {
    private int cloudState;

    public int getCloudState() {
        return cloudState;
    }
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
