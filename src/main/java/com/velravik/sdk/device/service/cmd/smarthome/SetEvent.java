/*
 * call forwards info, a SetEventRequest and a plain BaseCmdResponse to the inherited send and
 * returns its int result.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetEventRequest;

public class SetEvent extends BaseCmd {
    public int call(CmdDeviceInfo info, SetEventRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
