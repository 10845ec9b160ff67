/*
 * Callback receiving a return code together with the SD card information.
 */
package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.SDCardInfo;

public interface OnDeviceCardInfoListener {
    void onDeviceCardInfo(int retcode, SDCardInfo data);
}
