/*
 * Callback receiving a return code together with the card formatting information.
 */
package com.dorbevo.sdk.device.listener;

import com.dorbevo.sdk.device.bean.FormatInfo;

public interface OnDeviceFormatInfoListener {
    void onDeviceFormatInfo(int retcode, FormatInfo data);
}
