package com.velravik.video.sdk.callback;

/**
 * Render state of a player: first frame shown, no frame in time, new video size.
 */
public interface OnPlayerStateChangeListener {
    void onVideoPlaying(int channel);

    void onVideoTimout();

    void onVideoSizeChange(int channel, int width, int height);
}
