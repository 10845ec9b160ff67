/*
 * Pulls the indoor temperature from a device report as the first double of the reply; later
 * doubles are ignored.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * NaN means the reply carried no value.
 */
public class ObtainIndoorTemperatureResult extends IotReportCmdResult {
    private double temperature = Double.NaN;

    public ObtainIndoorTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // A null reply or a null or empty double list returns early; test the result with
        // Double.isNaN, since NaN == NaN is false.
        if (result == null || result.getDoubleDatas() == null || result.getDoubleDatas().isEmpty()) {
            return;
        }
        temperature = result.getDoubleDatas().get(0).doubleValue();
    }

    public double getTemperature() {
        return temperature;
    }
}
