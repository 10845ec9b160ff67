/*
 * Gets a device id with an int connection status and returns an int.
 */
package com.velravik.sdk.device.callback;

public interface OnConnectionStatusCallback {
    int onChanged(String deviceId, int status);
}
