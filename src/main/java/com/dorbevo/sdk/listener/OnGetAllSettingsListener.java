/*
 * Callback that delivers an int result along with a DevAllSettings object.
 */
package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.DevAllSettings;

public interface OnGetAllSettingsListener {
    void onGetAllSettings(int result, DevAllSettings settings);
}
