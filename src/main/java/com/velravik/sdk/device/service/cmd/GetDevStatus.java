/*
 * Queries GetDevStatus through BaseCmd.send. The command name is this class's simple name, and the
 * GetDevStatusResponse receives the reply.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;

public class GetDevStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetDevStatusRequest request, GetDevStatusResponse response) {
        return send(info, request, response);
    }
}
