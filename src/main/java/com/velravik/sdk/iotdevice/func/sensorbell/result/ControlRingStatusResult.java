/*
 * Turns the first long argument of the reply to a ring command into a RingStatus.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlRingStatusResult extends IotRunResult {
    private RingStatus ringStatus;

    public ControlRingStatusResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // Returns early on a null reply or a null or empty list, leaving ringStatus null;
        // otherwise only element 0 is used.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        ringStatus = RingStatus.getRingStatus(result.getLongArgs().get(0).intValue());
    }

    public RingStatus getRingStatus() {
        return ringStatus;
    }
}
