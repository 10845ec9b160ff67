/*
 * Forwards the device info and a GetScreenShotRequest, together with a plain BaseCmdResponse, to
 * the inherited BaseCmd send and returns its int result.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetScreenShotRequest;

public class GetScreenShot extends BaseCmd {
    public int call(CmdDeviceInfo info, GetScreenShotRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
