/*
 * Reads the device time from the first long value of a report-data reply.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * -1 means the reply carried no value.
 */
public class ObtainIotTimeResult extends IotReportCmdResult {
    private long time = -1;

    public ObtainIotTimeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // The early return keeps the -1 default; values after the first are ignored.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        // Kept as a long with no narrowing, unlike the results that map their value to a constant.
        time = result.getLongDatas().get(0).longValue();
    }

    public long getTime() {
        return time;
    }
}
