/*
 * Pulls the working mode from a device report: the first long value is narrowed to int and looked
 * up through Mode.getMode, and later values are ignored.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainModeResult extends IotReportCmdResult {
    private Mode mode;

    public ObtainModeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // With a null reply or a null or empty long list, mode stays null, so callers must
        // null-check getMode.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        mode = Mode.getMode(result.getLongDatas().get(0).intValue());
    }

    public Mode getMode() {
        return mode;
    }
}
