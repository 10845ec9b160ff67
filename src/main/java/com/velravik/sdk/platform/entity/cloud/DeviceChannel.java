package com.velravik.sdk.platform.entity.cloud;

public class DeviceChannel {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
    private String channel;

    public String getChannel() {
        return channel;
    }
}
