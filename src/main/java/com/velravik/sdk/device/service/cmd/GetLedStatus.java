/*
 * Asks for LED status under the command name GetLedStatus. The GetLedStatusResponse passed in is
 * filled, and call returns send's int unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;

public class GetLedStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetLedStatusRequest request, GetLedStatusResponse response) {
        return send(info, request, response);
    }
}
