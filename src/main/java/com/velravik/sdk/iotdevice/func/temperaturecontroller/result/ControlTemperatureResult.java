/*
 * Reads a temperature from the first double argument of the reply to a temperature command.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * NaN means the reply carried no value.
 */
public class ControlTemperatureResult extends IotRunResult {
    private double temperature = Double.NaN;

    public ControlTemperatureResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // Returns early on a null reply or a null or empty list, keeping NaN; test for it with
        // Double.isNaN, since NaN never equals itself.
        if (result == null || result.getDoubleArgs() == null || result.getDoubleArgs().isEmpty()) {
            return;
        }
        temperature = result.getDoubleArgs().get(0).doubleValue();
    }

    public double getTemperature() {
        return temperature;
    }
}
