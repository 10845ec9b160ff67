/*
 * Pulls the on/off state from a device report by looking up the first long value, narrowed to int,
 * through Switch.getSwitch.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainSwitchResult extends IotReportCmdResult {
    /**
     * Named switchState because switch is a reserved word in Java; getSwitch still exposes it
     * under the type's name.
     */
    private Switch switchState;

    public ObtainSwitchResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        switchState = Switch.getSwitch(result.getLongDatas().get(0).intValue());
    }

    public Switch getSwitch() {
        return switchState;
    }
}
