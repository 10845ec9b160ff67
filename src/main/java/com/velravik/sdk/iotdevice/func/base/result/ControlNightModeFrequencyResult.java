/*
 * Reads a frequency from the first long argument of an IotRunCmdResult and keeps -1 whenever no
 * argument is present.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * -1 means the reply carried no value.
 */
public class ControlNightModeFrequencyResult extends IotRunResult {
    private long frequency = -1;

    public ControlNightModeFrequencyResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null result, a null list or an empty list returns early, leaving the -1 in place.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        // Only index 0 is used; for example, longArgs [50, 7] gives 50.
        frequency = result.getLongArgs().get(0).longValue();
    }

    public long getFrequency() {
        return frequency;
    }
}
