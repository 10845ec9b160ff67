/*
 * Forwards a SetChanADVRequest with a plain BaseCmdResponse to the inherited send, and call
 * returns send's int without inspecting it.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetChanADVRequest;

public class SetChanADV extends BaseCmd {
    public int call(CmdDeviceInfo info, SetChanADVRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
