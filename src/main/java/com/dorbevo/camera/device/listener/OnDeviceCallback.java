/*
 * One callback that hands back a MultiChannelDevice for a layout.
 */
package com.dorbevo.camera.device.listener;

import com.velravik.player.entity.MultiChannelDevice;

public interface OnDeviceCallback {
    void onGetLayoutCallback(MultiChannelDevice multiChannelDevice);
}
