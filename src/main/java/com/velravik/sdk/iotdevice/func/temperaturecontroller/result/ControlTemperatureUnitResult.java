/*
 * Maps the first long argument of the reply to a unit command to a TemperatureUnit constant.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlTemperatureUnitResult extends IotRunResult {
    private TemperatureUnit temperatureUnit;

    public ControlTemperatureUnitResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null reply or a null or empty list returns early and leaves temperatureUnit null;
        // otherwise only element 0 is read and narrowed to int.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        temperatureUnit = TemperatureUnit.getTemperatureUnit(result.getLongArgs().get(0).intValue());
    }

    public TemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }
}
