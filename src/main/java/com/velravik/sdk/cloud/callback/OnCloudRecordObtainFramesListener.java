package com.velravik.sdk.cloud.callback;

import com.velravik.video.jni.CloudPlayback;

/**
 * Both callbacks carry the requestId, so one listener can tell several requests apart.
 */
public interface OnCloudRecordObtainFramesListener {

    /**
     * @return true when enough frames were obtained and the playback may stop
     */
    boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData frameData);

    void onObtainFailed(String requestId);
}
