/*
 * Mutable description of one cloud recording, set field by field through setters: device id,
 * channel, start time, length and CloudRecordType.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudRecordType;

public class CloudRecord {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private int channel;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Assigns type, which is declared at the end of the class; Java allows members in any order.
     */
    public void setType(CloudRecordType type) {
        this.type = type;
    }
    private long startTime;

    public long getStartTime() {
        return startTime;
    }
    private long length;

    public long getLength() {
        return length;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLength(long length) {
        this.length = length;
    }
    private CloudRecordType type;

    public CloudRecordType getType() {
        return type;
    }

}
