/*
 * Reads the auto-mode high and low temperature thresholds from the first two double arguments of a
 * run-command reply.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * Two values in the order sent: highThreshold, then lowThreshold; both stay Double.NaN when the
 * reply has fewer.
 */
public class ControlAutoModeTemperatureResult extends IotRunResult {
    private double highThreshold = Double.NaN;
    private double lowThreshold = Double.NaN;

    public ControlAutoModeTemperatureResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // Both thresholds are set together or not at all, and extra values are ignored; test the
        // defaults with Double.isNaN, since NaN == NaN is false.
        if (result == null || result.getDoubleArgs() == null || result.getDoubleArgs().size() < 2) {
            return;
        }
        // For [28.0, 18.5], highThreshold becomes 28.0 and lowThreshold 18.5.
        highThreshold = result.getDoubleArgs().get(0).doubleValue();
        lowThreshold = result.getDoubleArgs().get(1).doubleValue();
    }

    public double getHighThreshold() {
        return highThreshold;
    }

    public double getLowThreshold() {
        return lowThreshold;
    }
}
