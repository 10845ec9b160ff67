/*
 * Maps the first long value of a report-data reply to a TimeSeason, matching what
 * ControlTimeSeasonResult reads from run-command arguments.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainTimeSeasonResult extends IotReportCmdResult {
    private TimeSeason timeSeason;

    public ObtainTimeSeasonResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // A null reply, null list or empty list leaves timeSeason null; otherwise the value is
        // narrowed to int for the lookup.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        timeSeason = TimeSeason.getTimeSeason(result.getLongDatas().get(0).intValue());
    }

    public TimeSeason getTimeSeason() {
        return timeSeason;
    }
}
