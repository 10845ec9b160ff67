/*
 * call forwards info, a CallPSPRequest and a plain BaseCmdResponse to the inherited send and
 * returns the int that send gives back.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;

public class CallPSP extends BaseCmd {
    public int call(CmdDeviceInfo info, CallPSPRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
