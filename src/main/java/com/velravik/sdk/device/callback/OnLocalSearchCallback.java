/*
 * Receives a local-search error number together with a found LocalDevice.
 */
package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.LocalDevice;

public interface OnLocalSearchCallback {
    void onDeviceSearched(int errorNo, LocalDevice localDevice);
}
