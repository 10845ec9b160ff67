/*
 * Reads the door magnet's status from the first long value of a report-data reply.
 */
package com.velravik.sdk.iotdevice.func.magnet.reault;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.magnet.constatnt.MagnetStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainMagnetStateResult extends IotReportCmdResult {
    private MagnetStatus magnetStatus;

    public ObtainMagnetStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // A null reply or a null or empty list leaves magnetStatus null.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        // The value is narrowed to int and passed to MagnetStatus.getRingStatus.
        magnetStatus = MagnetStatus.getRingStatus(result.getLongDatas().get(0).intValue());
    }

    public MagnetStatus getMagnetStatus() {
        return magnetStatus;
    }
}
