/*
 * Turns a run-command reply into a WindSpeed taken from its first long argument; the field stays
 * null when the reply or its argument list is null or empty.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlWindSpeedResult extends IotRunResult {
    private WindSpeed windSpeed;

    public ControlWindSpeedResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        // Reads longArgs, not report data; intValue keeps only the low 32 bits, so a long outside
        // int range is looked up by its truncated value.
        windSpeed = WindSpeed.getWindSpeed(result.getLongArgs().get(0).intValue());
    }

    public WindSpeed getWindSpeed() {
        return windSpeed;
    }
}
