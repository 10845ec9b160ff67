package com.velravik.video.sdk.callback;

/**
 * The render window got a new size.
 */
public interface OnWindowSizeChangeListener {
    void onWindowSizeChange(int windowWidth, int windowHeight);
}
