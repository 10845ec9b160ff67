/*
 * Reads the night-mode start and end times from the first two long values of a report-data reply.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * Two values in the order sent: startTime, then endTime; both stay -1 when the reply has fewer.
 */
public class ObtainNightModeTimeResult extends IotReportCmdResult {
    private int startTime = -1;
    private int endTime = -1;

    public ObtainNightModeTimeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // Fewer than two values returns early, so a reply never yields one time without the other;
        // for [480, 1320] startTime becomes 480 and endTime 1320.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().size() < 2) {
            return;
        }
        startTime = result.getLongDatas().get(0).intValue();
        endTime = result.getLongDatas().get(1).intValue();
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
