/*
 * call hands info, a GetPSPRequest and a GetPSPResponse to the inherited send and returns its int
 * result as it is, with no checks.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;

public class GetPSP extends BaseCmd {
    public int call(CmdDeviceInfo info, GetPSPRequest request, GetPSPResponse response) {
        return send(info, request, response);
    }
}
