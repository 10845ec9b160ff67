/*
 * Decodes one temperature reading from the first two longs of a report: a raw value and a plain
 * multiplier, not an exponent. A non-negative multiplier multiplies and a negative one divides by
 * its absolute value, using the same scheme as the humidity result.
 */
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
        // An empty, null or single-element list leaves temperature at 0.0.
        if (result == null || result.getLongDatas() == null || result.getLongDatas().size() < 2) return;
        List<Long> datas = result.getLongDatas();
        //value1: chTemperature
        //value2: chMultiple
        long multiple = datas.get(1);
        if (multiple >= 0) {
            // Integer multiplication happens first: 22 with multiplier 1 gives 22.0, and any value
            // with multiplier 0 gives 0.0.
            setTemperature(datas.get(0) * multiple);
        } else {
            // The cast to double keeps the fraction: 215 with multiplier -10 gives 21.5, not 21.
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
