package com.velravik.video.sdk.callback;

/**
 * No frame came within the play timeout.
 */
public interface OnFrameTimeOutListener {
    void onFrameTimeOut();
}
