/*
 * Maps the first long argument of the reply to a light power command to a PowerStatus.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlLightPowerStatusResult extends IotRunResult {
    private PowerStatus powerStatus;

    public ControlLightPowerStatusResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null reply or a null or empty list returns early and leaves powerStatus null;
        // otherwise the value is narrowed to int.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        powerStatus = PowerStatus.getPowerStatus(result.getLongArgs().get(0).intValue());
    }

    public PowerStatus getPowerStatus() {
        return powerStatus;
    }
}
