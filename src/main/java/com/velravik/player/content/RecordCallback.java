package com.velravik.player.content;

/**
 * Receives the processed microphone audio recorded for talk.
 */
public interface RecordCallback {
    /**
     * length is the count of valid bytes in data.
     */
    void onRecordData(byte[] data, int length);
}
