/*
 * Receives debug text as strings, once registered through
 * DeviceManager.nativeRegisterDebugListener.
 */
package com.velravik.sdk.device;

public interface OnDebugListener {
    void onDebug(String msg);
}
