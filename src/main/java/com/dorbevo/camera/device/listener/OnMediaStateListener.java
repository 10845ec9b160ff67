/*
 * Callbacks reporting MediaState changes for video by id, capture and recording with a file path,
 * audio and talk.
 */
package com.dorbevo.camera.device.listener;

import com.velravik.player.listener.MediaState;

public interface OnMediaStateListener {
    void onVideoStateChange(String id, MediaState state);

    void onCaptureStateChange(MediaState state, String path);

    void onAudioStateChange(MediaState state);

    void onTalkStateChange(MediaState state);

    void onRecordStateChange(MediaState state, int code, String path);
}
