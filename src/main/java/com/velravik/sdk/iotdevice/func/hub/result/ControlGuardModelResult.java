/*
 * Maps the first long argument of the reply to a guard command to a GuardModel constant.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlGuardModelResult extends IotRunResult {
    private GuardModel guardModel;

    public ControlGuardModelResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // Returns early on a null reply or a null or empty list, leaving guardModel null;
        // otherwise the value is narrowed to int.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        guardModel = GuardModel.getGuardModel(result.getLongArgs().get(0).intValue());
    }

    public GuardModel getGuardModel() {
        return guardModel;
    }
}
