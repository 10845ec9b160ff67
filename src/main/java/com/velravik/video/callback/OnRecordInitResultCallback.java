package com.velravik.video.callback;

/**
 * Whether a recording could be started.
 */
public interface OnRecordInitResultCallback {
    /**
     * DevicePlayHelper calls one of these once per attempt, either at the first frame or at once
     * if there is no live play.
     */
    void onRecordInitFailure();

    void onRecordInitSucess();
}
