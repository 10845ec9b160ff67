/*
 * Receives raw panorama bytes tagged with a device id and a MsgType.
 */
package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.constant.MsgType;

public interface OnPanoramaDataCallback {
    void onReceiver(String deviceId, MsgType msgType, byte[] data);
}
