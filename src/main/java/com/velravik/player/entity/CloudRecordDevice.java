/*
 * Pairs a device with a cloud record play list and a start time stamp for playback.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * Cloud records of a device to play back, from the given time stamp on.
 */
public class CloudRecordDevice {
    private Device device;
    private List<CloudRecordPlayInfo> cloudRecordPlayInfos;
    /**
     * Set after construction by setTimestamp; it is 0 until then.
     */
    private long timestamp;

    /**
     * The list is kept as given, not copied, so later changes to it show here.
     */
    public CloudRecordDevice(Device device, List<CloudRecordPlayInfo> cloudRecordPlayInfos) {
        this.device = device;
        this.cloudRecordPlayInfos = cloudRecordPlayInfos;
    }

    public Device getDevice() {
        return device;
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfos() {
        return cloudRecordPlayInfos;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
