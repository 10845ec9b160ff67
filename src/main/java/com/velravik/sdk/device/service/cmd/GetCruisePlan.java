/*
 * Asks for the cruise plan under the command name GetCruisePlan. The GetCruisePlanResponse is
 * filled in place, and call returns send's int.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;

public class GetCruisePlan extends BaseCmd {
    public int call(CmdDeviceInfo info, GetCruisePlanRequest request, GetCruisePlanResponse response) {
        return send(info, request, response);
    }
}
