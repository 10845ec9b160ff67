/*
 * Sends a SetPSPDefRequest through the inherited send with a plain BaseCmdResponse for the reply,
 * and call returns send's int result directly.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPSPDefRequest;

public class SetPSPDef extends BaseCmd {
    public int call(CmdDeviceInfo info, SetPSPDefRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
