/*
 * Callback receiving a return code and whether a feature is supported.
 */
package com.dorbevo.sdk.device.listener;

public interface OnSupportListener {
    void onSupport(int retcode, boolean isSupport);
}
