package com.velravik.sdk.device.bean;

/**
 * One SD card recording: start in seconds, length in seconds, and its kind.
 */
public class RecordInfo {
    /**
     * The end of a recording is start_time + length, e.g. 100 + 30 = 130 seconds.
     */
    long start_time;
    int length;
    int record_type;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * record_type has a getter but no setter.
     */
    public int getRecord_type() {
        return record_type;
    }
}
