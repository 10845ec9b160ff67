package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * The reply carries no values; getIotCmdState() tells whether the motor was initialised.
 */
public class ControlInitCurtainResult extends IotRunResult {

    public ControlInitCurtainResult(IotRunCmdResult result) {
        super(result);
    }

    /**
     * Nothing to read; any values in the reply are ignored.
     */
    @Override
    protected void fillData(IotRunCmdResult result) {
    }
}
