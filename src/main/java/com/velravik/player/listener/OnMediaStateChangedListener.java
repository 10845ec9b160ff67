package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;

/**
 * State changes of what a player plays, one method for each medium.
 */
public interface OnMediaStateChangedListener {
    /**
     * id tells which source changed, so one listener can serve several panes.
     */
    void onVideoStateChanged(UniqueId id, MediaState mediaState);

    void onAudioStateChanged(UniqueId id, MediaState mediaState);

    void onCaptureStateChanged(UniqueId id, MediaState mediaState);

    void onTalkStateChanged(UniqueId id, MediaState mediaState);

    void onVideoRecordStateChanged(UniqueId id, MediaState mediaState);
}
