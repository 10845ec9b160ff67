/*
 * Decodes one humidity reading from a two-element report, where the first element is the raw value
 * and the second is a plain multiplier, not a power-of-ten exponent. A null result, a null list or
 * fewer than two elements leave humidity at 0.0.
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainHumidityResult extends IotReportCmdResult {

    private double humidity;

    public ObtainHumidityResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result == null) return;
        List<Long> datas = result.getLongDatas();
        //value1: chHumidity
        //value2: chMultiple
        if (datas == null || datas.size() < 2) return;
        long multiple = datas.get(1);
        if (multiple >= 0) {
            // The long product is computed before widening to double: 45 with multiplier 2 gives
            // 90.0, and multiplier 0 gives 0.0.
            setHumidity(datas.get(0) * multiple);
        } else {
            // A negative multiplier divides by its absolute value, so 455 with -10 gives 45.5.
            setHumidity(datas.get(0) / (double) Math.abs(multiple));
        }
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }
}
