/*
 * Maps the first long argument of a run-command reply to a TimeSeason constant.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlTimeSeasonResult extends IotRunResult {
    private TimeSeason timeSeason;

    public ControlTimeSeasonResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // Returns early on a null reply or a null or empty list, so timeSeason stays null and
        // callers must check it before use.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        timeSeason = TimeSeason.getTimeSeason(result.getLongArgs().get(0).intValue());
    }

    public TimeSeason getTimeSeason() {
        return timeSeason;
    }
}
