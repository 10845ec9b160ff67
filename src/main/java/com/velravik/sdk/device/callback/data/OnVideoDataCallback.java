/*
 * Receives an AvData frame for a device, tagged with its MsgType.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

public interface OnVideoDataCallback {
    void onRecieve(String deviceId, MsgType msgType, AvData data);
}
