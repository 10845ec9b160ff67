package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;

/**
 * Takes the encoded frames of one device for decoding.
 */
public interface DistributeCallback {
    /**
     * Frames arrive still encoded, one device per call.
     */
    void onDistributeAvData(String devId, AvData av);

    void release();
}
