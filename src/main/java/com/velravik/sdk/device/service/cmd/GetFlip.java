/*
 * Sends the GetFlip command with a GetFlipRequest. The GetFlipResponse is filled in place, and
 * call returns send's int.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;

public class GetFlip extends BaseCmd {
    public int call(CmdDeviceInfo info, GetFlipRequest request, GetFlipResponse response) {
        return send(info, request, response);
    }
}
