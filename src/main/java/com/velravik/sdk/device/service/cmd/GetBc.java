/*
 * Sends the GetBc command with a GetBcRequest. The device layer fills the GetBcResponse, and call
 * returns send's int.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBcRequest;
import com.velravik.sdk.device.service.response.GetBcResponse;

public class GetBc extends BaseCmd {
    public int call(CmdDeviceInfo info, GetBcRequest request, GetBcResponse response) {
        return send(info, request, response);
    }
}
