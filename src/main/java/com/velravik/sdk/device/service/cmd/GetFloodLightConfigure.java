/*
 * Runs GetFloodLightConfigure. BaseCmd.send passes the simple class name with the request, and the
 * device layer fills the GetFloodLightConfigureResponse, whose int result call returns unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;

public class GetFloodLightConfigure extends BaseCmd {
    public int call(CmdDeviceInfo info, GetFloodLightConfigureRequest request, GetFloodLightConfigureResponse response) {
        return send(info, request, response);
    }
}
