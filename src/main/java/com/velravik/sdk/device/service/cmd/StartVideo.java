/*
 * Delegates to inherited BaseCmd send with the device info, a StartVideoRequest and a
 * StartVideoResponse, returning its int result exactly as received.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.response.StartVideoResponse;

public class StartVideo extends BaseCmd {
    public int call(CmdDeviceInfo info, StartVideoRequest request, StartVideoResponse response) {
        return send(info, request, response);
    }
}
