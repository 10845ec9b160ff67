/*
 * Reads the night-mode frequency as the first long value of a report-data reply.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * -1 means the reply carried no value.
 */
public class ObtainNightModeFrequencyResult extends IotReportCmdResult {
    private long frequency = -1;

    public ObtainNightModeFrequencyResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // Returns early on a null reply or a null or empty list; only element 0 is read and any
        // others are ignored.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        frequency = result.getLongDatas().get(0).longValue();
    }

    public long getFrequency() {
        return frequency;
    }
}
