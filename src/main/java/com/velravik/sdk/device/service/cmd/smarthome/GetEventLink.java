/*
 * Gives the GetEventLink command a typed entry point: call passes info, GetEventLinkRequest and
 * GetEventLinkResponse to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.response.GetEventLinkResponse;

public class GetEventLink extends BaseCmd {
    public int call(CmdDeviceInfo info, GetEventLinkRequest request, GetEventLinkResponse response) {
        return send(info, request, response);
    }
}
