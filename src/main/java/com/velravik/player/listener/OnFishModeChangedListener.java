/*
 * Callback with the new fisheye mode when a player's mode changes.
 */
package com.velravik.player.listener;

import com.velravik.video.sdk.player.FishMode;

public interface OnFishModeChangedListener {
    void onFishModeChanged(FishMode fishMode);
}
