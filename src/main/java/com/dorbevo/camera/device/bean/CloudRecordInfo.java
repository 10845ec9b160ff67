/*
 * Holds one recorded span of a device channel as a plain mutable value: a start time and a length
 * in milliseconds, the record type, and a flag for a Dorbevo device. Only the start, length and
 * type have accessors. Device id, channel and the flag are set only by the constructors and are
 * read back only in toString.
 */
package com.dorbevo.camera.device.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

/**
 * One recorded span (SD card or cloud) of a device channel, times in milliseconds.
 */
public class CloudRecordInfo {

    private String deviceId;
    private int channel;
    private long startTime;
    /**
     * The span ends at startTime + timeLen.
     */
    private long timeLen;
    private RecordType recordType;
    private boolean dorbevoDevice;

    public CloudRecordInfo() {
    }

    /**
     * The five-argument form leaves dorbevoDevice false.
     */
    public CloudRecordInfo(String deviceId, int channel, long startTime, long timeLen, RecordType recordType) {
        this(deviceId, channel, startTime, timeLen, recordType, false);
    }

    public CloudRecordInfo(String deviceId, int channel, long startTime, long timeLen, RecordType recordType, boolean dorbevoDevice) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.recordType = recordType;
        this.dorbevoDevice = dorbevoDevice;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    @Override
    public String toString() {
        return "CloudRecordInfo{deviceId=" + deviceId + " channel=" + channel + " start=" + startTime + " len=" + timeLen
                + " type=" + recordType + " dorbevo=" + dorbevoDevice + "}";
    }
}
