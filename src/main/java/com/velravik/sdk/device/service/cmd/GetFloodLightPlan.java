/*
 * Sends GetFloodLightPlan with its request. The device layer fills the GetFloodLightPlanResponse,
 * and call hands back the int from BaseCmd.send.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFloodLightPlanRequest;
import com.velravik.sdk.device.service.response.GetFloodLightPlanResponse;

public class GetFloodLightPlan extends BaseCmd {
    public int call(CmdDeviceInfo info, GetFloodLightPlanRequest request, GetFloodLightPlanResponse response) {
        return send(info, request, response);
    }
}
