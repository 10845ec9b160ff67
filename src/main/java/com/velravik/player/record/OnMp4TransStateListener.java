package com.velravik.player.record;

/**
 * Progress of turning a cloud record into an MP4 file.
 */
public interface OnMp4TransStateListener {
    void onMp4TransStarted();

    /**
     * Called between started and finished; filePath names the finished MP4.
     */
    void onMp4TransProcessing(int progress);

    void onMp4TransFinished(String filePath);
}
