package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * A fisheye device was set up in a pane.
 */
public interface OnFishHandle {
    /**
     * uniqueId tells which pane; device is the fisheye device shown there.
     */
    void handleFish(UniqueId uniqueId, Device device);
}
