/*
 * Carries one frame between the device layer and its consumers: channel, type codes, timestamp,
 * key-frame flag, byte count and payload, plus a flag for a stop signal that carries no media. The
 * fields are package-private, so code outside this package uses the accessors. type and data_type
 * have setters here but no getters. setData keeps the caller's array as is, so later changes to
 * that array show through getData.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;

/**
 * One audio or video frame as the device layer delivers or takes it.
 */
public class AvData {
    int ch_no;
    int type;
    DataType data_type;
    DataCode data_code;
    long time_stamp;
    int key_frame;
    /**
     * Set apart from data; nothing here ties size to data.length, so callers set both.
     */
    int size;
    byte[] data;
    /**
     * Can only be set to true; there is no way to clear it, so a marked frame stays marked.
     */
    boolean gentleInterrupt;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData_type(DataType data_type) {
        this.data_type = data_type;
    }

    public DataCode getData_code() {
        return data_code;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getKey_frame() {
        return key_frame;
    }

    public void setKey_frame(int key_frame) {
        this.key_frame = key_frame;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Marks a frame that only tells a decoder loop to end. */
    public void setGentleInterrupt() {
        gentleInterrupt = true;
    }

    public boolean isGentleInterrupt() {
        return gentleInterrupt;
    }
}
