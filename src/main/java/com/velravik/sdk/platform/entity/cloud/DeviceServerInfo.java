package com.velravik.sdk.platform.entity.cloud;

public class DeviceServerInfo {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
    private String serverPath;

    public String getServerPath() {
        return serverPath;
    }
}
