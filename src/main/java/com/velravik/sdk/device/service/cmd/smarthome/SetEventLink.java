/*
 * Pairs SetEventLinkRequest with SetEventLinkResponse in a typed wrapper, and call passes them
 * with info to the inherited send and returns its int.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;

public class SetEventLink extends BaseCmd {
    public int call(CmdDeviceInfo info, SetEventLinkRequest request, SetEventLinkResponse response) {
        return send(info, request, response);
    }
}
