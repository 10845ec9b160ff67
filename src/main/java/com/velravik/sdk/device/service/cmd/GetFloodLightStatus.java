/*
 * The command name sent is GetFloodLightStatus, taken from this class, even though the request and
 * response types are GetFloodLightRequest and GetFloodLightResponse.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;

public class GetFloodLightStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetFloodLightRequest request, GetFloodLightResponse response) {
        return send(info, request, response);
    }
}
