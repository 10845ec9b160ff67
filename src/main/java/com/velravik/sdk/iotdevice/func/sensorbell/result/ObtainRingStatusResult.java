/*
 * Reads the bell's ring status from the first long value of a report-data reply.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainRingStatusResult extends IotReportCmdResult {
    private RingStatus ringStatus;

    public ObtainRingStatusResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // A null reply, null list or empty list returns early, so ringStatus stays null; otherwise
        // later values are ignored and the first is narrowed to int.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        ringStatus = RingStatus.getRingStatus(result.getLongDatas().get(0).intValue());
    }

    public RingStatus getRingStatus() {
        return ringStatus;
    }
}
