/*
 * Reads the current guard model from the first long value of a report-data reply, the report-side
 * counterpart of ControlGuardModelResult.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainGuardModelResult extends IotReportCmdResult {
    private GuardModel guardModel;

    public ObtainGuardModelResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // A null reply, null list or empty list returns early and guardModel stays null.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        guardModel = GuardModel.getGuardModel(result.getLongDatas().get(0).intValue());
    }

    public GuardModel getGuardModel() {
        return guardModel;
    }
}
