/*
 * Holds codec, sample rate, channel count and sample bit width for playback, and stands apart from
 * DeviceExtendData.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.device.constant.DataCode;
import java.io.Serializable;

/**
 * Audio parameters for playing the device's sound.
 */
public class AudioTrackExtendData implements Serializable {
    private DataCode dataCode;
    private int sampleRate = 8000;
    /**
     * channelNum and sampleBit have no setters, so every instance keeps 1 and 16. Only the codec
     * and the sample rate, which starts at 8000, can be changed.
     */
    private int channelNum = 1;
    private int sampleBit = 16;

    public DataCode getDataCode() {
        return dataCode;
    }

    public void setDataCode(DataCode dataCode) {
        this.dataCode = dataCode;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getSampleBit() {
        return sampleBit;
    }
}
