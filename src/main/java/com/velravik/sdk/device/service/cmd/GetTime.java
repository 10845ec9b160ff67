/*
 * Passes the device info, a GetTimeRequest and a GetTimeResponse to the inherited send method of
 * BaseCmd and returns its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;

public class GetTime extends BaseCmd {
    public int call(CmdDeviceInfo info, GetTimeRequest request, GetTimeResponse response) {
        return send(info, request, response);
    }
}
