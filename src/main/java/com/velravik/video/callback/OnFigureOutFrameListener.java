package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * A decoded frame ready to be shown.
 */
public interface OnFigureOutFrameListener {
    /**
     * The buffer is later rewound and read again when the play is being recorded.
     */
    void onFigureOutFrame(String deviceId, int channel, int frameType, int videoFrameFormat,
                          ByteBuffer byteBuffer, long timeStamp, int width, int height);
}
