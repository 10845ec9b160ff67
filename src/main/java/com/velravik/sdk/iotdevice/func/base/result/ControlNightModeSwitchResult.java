/*
 * Turns the reply to a night-mode switch command into a NightModeSwitch, read from the first long
 * argument of the reply.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeSwitchResult extends IotRunResult {
    private NightModeSwitch nightModeSwitch;

    public ControlNightModeSwitchResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null reply, a null list or an empty list returns early and leaves nightModeSwitch
        // null.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        nightModeSwitch = NightModeSwitch.getNightModeSwitch(result.getLongArgs().get(0).intValue());
    }

    public NightModeSwitch getNightModeSwitch() {
        return nightModeSwitch;
    }
}
