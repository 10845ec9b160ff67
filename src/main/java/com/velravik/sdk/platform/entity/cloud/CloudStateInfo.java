/*
 * Value built once through its constructor; with no setters, the device id, channel and CloudState
 * stay as first given.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;

/**
 * The cloud service state of one device channel.
 */
public class CloudStateInfo {
    private String deviceId;
    private int channel;
    private CloudState cloudState;

    /**
     * Stores the arguments unchecked, so a null id or state is kept as null.
     */
    public CloudStateInfo(String deviceId, int channel, CloudState cloudState) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.cloudState = cloudState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CloudState getCloudState() {
        return cloudState;
    }
}
