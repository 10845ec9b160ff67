package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainTemperatureResult extends IotReportCmdResult {

    private double temperature;

    public ObtainTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        // An empty or null list leaves temperature at 0.0; a list of one element still throws on
        // get(1).
        if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) return;
        List<Long> datas = result.getLongDatas();
        //value1: chTemperature
        //value2: chMultiple
        long multiple = datas.get(1);
        if (multiple >= 0) {
            // A non-negative factor multiplies in long arithmetic: raw 23 with factor 1 gives
            // 23.0, and factor 0 gives 0.0.
            setTemperature(datas.get(0) * multiple);
        } else {
            // A negative factor divides by its magnitude: raw 235 with factor -10 gives 23.5.
            setTemperature(datas.get(0) / (double) Math.abs(multiple));
        }
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }
}
