/*
 * Pulls the current wind speed from a device report by looking up the first long data value,
 * narrowed to int, through WindSpeed.getWindSpeed.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainWindSpeedResult extends IotReportCmdResult {
    private WindSpeed windSpeed;

    public ObtainWindSpeedResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // Unlike the run-command wind speed result, this reads report long data, not long
        // arguments; an empty list leaves windSpeed null.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        windSpeed = WindSpeed.getWindSpeed(result.getLongDatas().get(0).intValue());
    }

    public WindSpeed getWindSpeed() {
        return windSpeed;
    }
}
