/*
 * Reads a night-mode start and end time from the first two long arguments of a run-command reply.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * Two values in the order sent: startTime, then endTime; both stay -1 when the reply has fewer.
 */
public class ControlNightModeTimeResult extends IotRunResult {
    private int startTime = -1;
    private int endTime = -1;

    public ControlNightModeTimeResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // Both values are set together or not at all; a reply with three values uses only the
        // first two.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().size() < 2) {
            return;
        }
        // Each value is narrowed to int.
        startTime = result.getLongArgs().get(0).intValue();
        endTime = result.getLongArgs().get(1).intValue();
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
