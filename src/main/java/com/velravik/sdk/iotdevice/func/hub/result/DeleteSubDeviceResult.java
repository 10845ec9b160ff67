package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * The reply carries no values; success() and getIotCmdState() tell whether the hub removed
 * the sub-device.
 */
public class DeleteSubDeviceResult extends IotRunResult {

    public DeleteSubDeviceResult(IotRunCmdResult result) {
        super(result);
    }

    /**
     * Nothing is read here, so any values in the reply are ignored.
     */
    @Override
    protected void fillData(IotRunCmdResult result) {
    }
}
