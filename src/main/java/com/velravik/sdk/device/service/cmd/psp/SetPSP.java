/*
 * call passes info, a SetPSPRequest and a BaseCmdResponse to the inherited send and returns its
 * int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPSPRequest;

public class SetPSP extends BaseCmd {
    public int call(CmdDeviceInfo info, SetPSPRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
