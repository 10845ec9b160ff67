/*
 * Reads the time zone from the first long argument of the reply to a set-time-zone command.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * -1 means the reply carried no value.
 */
public class SetIotTimeZoneResult extends IotRunResult {
    private long timeZone = -1;

    public SetIotTimeZoneResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // A null reply or a null or empty list leaves timeZone at -1; the value read stays a long.
        if (result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty()) {
            return;
        }
        timeZone = result.getLongArgs().get(0).longValue();
    }

    public long getTimeZone() {
        return timeZone;
    }
}
