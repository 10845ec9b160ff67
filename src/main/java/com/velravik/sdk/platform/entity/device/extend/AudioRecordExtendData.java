/*
 * Holds the codec and sample rate for recording audio. It implements Serializable directly rather
 * than extending DeviceExtendData.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.device.constant.DataCode;
import java.io.Serializable;

/**
 * Audio parameters for recording (talk back).
 */
public class AudioRecordExtendData implements Serializable {
    private DataCode dataCode;
    /**
     * Starts at 8000 until setSampleRate replaces it; any int is accepted.
     */
    private int sampleRate = 8000;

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
}
