/*
 * Callback that delivers an int result along with a WifiSingleInfo object.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.WifiSingleInfo;

public interface OnGetWifiSingleInfoListener {
    void onGetSingleInfo(int result, WifiSingleInfo wifiSingleInfo);
}
