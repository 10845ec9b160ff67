/*
 * Maps the first long value of a report-data reply to a MakePairState, as
 * ControlMakePairStateResult does for run-command arguments.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainMaikPairStateResult extends IotReportCmdResult {
    private MakePairState makePairState;

    public ObtainMaikPairStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // Returns early on a null reply or a null or empty list, so makePairState stays null;
        // otherwise the long is narrowed to int.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        makePairState = MakePairState.getMakePairState(result.getLongDatas().get(0).intValue());
    }

    public MakePairState getMakePairState() {
        return makePairState;
    }
}
