/*
 * Callback receiving a return code and whether a switch is on.
 */
package com.dorbevo.sdk.device.listener;

public interface OnSwitchStateListener {
    void onStateInfo(int retcode, boolean isOn);
}
