package com.dorbevo.sdk.media.listener;

/**
 * Pinch zoom and pan of the player view.
 */
public interface PlayerZoomListener {
    /**
     * Takes no values; the listener must keep its own default scale and offset.
     */
    void onRestToDefault();

    void onScale(float scale, int dx, int dy);

    void onTransform(int dx, int dy);
}
