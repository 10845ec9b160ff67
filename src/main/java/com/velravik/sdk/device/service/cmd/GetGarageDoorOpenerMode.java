/*
 * Sends GetGarageDoorOpenerMode with its request. The command name is this class's simple name,
 * and the GetGarageDoorOpenerModeResponse is filled in place with the device's answer.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;

public class GetGarageDoorOpenerMode extends BaseCmd {
    public int call(CmdDeviceInfo info, GetGarageDoorOpenerModeRequest request, GetGarageDoorOpenerModeResponse response) {
        return send(info, request, response);
    }
}
