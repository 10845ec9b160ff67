package com.velravik.sdk.iotdevice.func.smartlock.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * The reply carries no values; getIotCmdState() tells whether the lock acted.
 */
public class ControlLockSwitchResult extends IotRunResult {

    public ControlLockSwitchResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
    }
}
