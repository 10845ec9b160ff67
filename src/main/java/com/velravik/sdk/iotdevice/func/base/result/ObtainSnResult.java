/*
 * Takes the serial number as the first string argument of a run-command reply.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ObtainSnResult extends IotRunResult {
    private String sn;

    public ObtainSnResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        // On a null reply or a null or empty string list, sn stays null.
        if (result == null || result.getStringArgs() == null || result.getStringArgs().isEmpty()) {
            return;
        }
        sn = result.getStringArgs().get(0);
    }

    public String getSn() {
        return sn;
    }
}
