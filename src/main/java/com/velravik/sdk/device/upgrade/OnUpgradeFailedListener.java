package com.velravik.sdk.device.upgrade;

/**
 * Callback with no arguments, signalling that an upgrade has failed.
 */
public interface OnUpgradeFailedListener {
    void onFailed();
}
