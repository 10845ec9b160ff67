/*
 * Maps the first long argument of a run-command reply to a Switch constant.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlSwitchResult extends IotRunResult {
    /**
     * Named switchState because switch is a Java keyword; getSwitch returns it.
     */
    private Switch switchState;

    public ControlSwitchResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null reply, null list or empty list leaves switchState null.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        switchState = Switch.getSwitch(result.getLongArgs().get(0).intValue());
    }

    public Switch getSwitch() {
        return switchState;
    }
}
