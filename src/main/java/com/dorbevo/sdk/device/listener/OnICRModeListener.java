/*
 * Callback receiving a return code together with the device's ICR mode.
 */
package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.ICRMode;

public interface OnICRModeListener {
    void onIcr(int retcode, ICRMode mode);
}
