package com.velravik.sdk.platform.entity.cloud;

/**
 * One channel of a device, as the cloud requests name it.
 */
public class DeviceChannel {
    /**
     * Set once in the constructor, with no setters, so a pair never changes.
     */
    private String deviceId;
    private int channel;

    public DeviceChannel(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }
}
