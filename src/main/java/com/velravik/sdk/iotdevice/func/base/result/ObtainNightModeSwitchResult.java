/*
 * Converts the first long value of a report-data reply into a NightModeSwitch, the report-side
 * counterpart of ControlNightModeSwitchResult.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainNightModeSwitchResult extends IotReportCmdResult {
    private NightModeSwitch nightModeSwitch;

    public ObtainNightModeSwitchResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // With no usable value nightModeSwitch stays null.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        // The long is narrowed to int before the lookup.
        nightModeSwitch = NightModeSwitch.getNightModeSwitch(result.getLongDatas().get(0).intValue());
    }

    public NightModeSwitch getNightModeSwitch() {
        return nightModeSwitch;
    }
}
