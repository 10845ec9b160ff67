/*
 * Maps the first long argument of a run-command reply to a temperature controller Mode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlModeResult extends IotRunResult {
    private Mode mode;

    public ControlModeResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // Returns early on a null reply or a null or empty list, so mode stays null; otherwise the
        // value is narrowed to int.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        mode = Mode.getMode(result.getLongArgs().get(0).intValue());
    }

    public Mode getMode() {
        return mode;
    }
}
