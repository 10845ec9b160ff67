/*
 * Pulls the temperature unit from a device report: the first long value, narrowed to int, is
 * looked up through TemperatureUnit.getTemperatureUnit, and later values are ignored.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainTemperatureUnitResult extends IotReportCmdResult {
    private TemperatureUnit temperatureUnit;

    public ObtainTemperatureUnitResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // With a null reply or a null or empty long list, the method returns early and
        // temperatureUnit stays null.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) {
            return;
        }
        temperatureUnit = TemperatureUnit.getTemperatureUnit(result.getLongDatas().get(0).intValue());
    }

    public TemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }
}
