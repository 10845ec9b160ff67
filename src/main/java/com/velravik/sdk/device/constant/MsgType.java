package com.velravik.sdk.device.constant;

/**
 * Kind of data the device layer delivers to a data callback.
 */
public enum MsgType {
    /**
     * Reordering changes the ordinals. The names stay lower-case as written.
     */
    video_stream, audio_stream, extend_data
}
