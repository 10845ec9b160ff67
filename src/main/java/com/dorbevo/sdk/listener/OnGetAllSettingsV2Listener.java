/*
 * Callback that delivers an int result along with a DevAllSettingsV2 object.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.DevAllSettingsV2;

public interface OnGetAllSettingsV2Listener {
    void onGetAllSettingsV2(int result, DevAllSettingsV2 settings);
}
