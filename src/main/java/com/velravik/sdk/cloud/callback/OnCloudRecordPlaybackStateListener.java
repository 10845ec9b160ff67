/*
 * Callback pair: one notice when playback reaches its end, one when it fails.
 */
package com.velravik.sdk.cloud.callback;

public interface OnCloudRecordPlaybackStateListener {

    void onPlaybackEnd();

    void onPlaybackError();
}
