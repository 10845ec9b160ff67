package com.velravik.sdk.cloud.callback;

/**
 * Example: pts 90500 means 1 min 30.5 s into the record.
 */
public interface OnCloudRecordPlayedTimeCallback {

    /**
     * The played position (pts) in milliseconds.
     */
    void onMillisecondTimeChanged(long pts);
}
