package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * One decoded frame of a channel, in the decoder's output format (frameType).
 */
public interface OnDecodedDataCallback {
    /**
     * The buffer holds one width by height picture in the frameType format.
     */
    void onDecodedData(int channel, long timeStamp, int dataCode, int frameType, ByteBuffer buffer, int width, int height);
}
