package com.velravik.player.record;

/**
 * Progress of turning a cloud record into an MP4 file.
 */
public interface OnMp4TransStateListener {
    void onMp4TransStarted();

    void onMp4TransProcessing(int progress);

    /**
     * filePath is null when the record could not be played to its end.
     */
    void onMp4TransFinished(String filePath);
}
