/*
 * Reads the light's power status from the first long value of a report-data reply, using the same
 * PowerStatus lookup as the control result.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLightPowerStatusResult extends IotReportCmdResult {
    private PowerStatus powerStatus;

    public ObtainLightPowerStatusResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // With no usable value powerStatus stays null, so callers must check it.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        powerStatus = PowerStatus.getPowerStatus(result.getLongDatas().get(0).intValue());
    }

    public PowerStatus getPowerStatus() {
        return powerStatus;
    }
}
