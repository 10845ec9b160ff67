/*
 * Turns the first long argument of a run-command reply into a MakePairState constant.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlMakePairStateResult extends IotRunResult {
    private MakePairState makePairState;

    public ControlMakePairStateResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // On a null reply or a null or empty list makePairState stays null; otherwise only element
        // 0 is read, narrowed to int.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        makePairState = MakePairState.getMakePairState(result.getLongArgs().get(0).intValue());
    }

    public MakePairState getMakePairState() {
        return makePairState;
    }
}
