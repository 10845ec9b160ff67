/*
 * Sends GarageDoorControl with its request and a GarageDoorControlResponse for the device layer to
 * fill. The command name is the simple class name, so the class name must stay as it is.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;

public class GarageDoorControl extends BaseCmd {
    public int call(CmdDeviceInfo info, GarageDoorControlRequest request, GarageDoorControlResponse response) {
        return send(info, request, response);
    }
}
