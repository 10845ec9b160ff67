/*
 * Forwards the device info, a SetFloodLightConfigureRequest and a plain BaseCmdResponse to the
 * inherited BaseCmd send method and returns its int result directly.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest;

public class SetFloodLightConfigure extends BaseCmd {
    public int call(CmdDeviceInfo info, SetFloodLightConfigureRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
