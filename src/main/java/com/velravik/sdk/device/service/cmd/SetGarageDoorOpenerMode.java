/*
 * Forwards the device info, a SetGarageDoorOpenerModeRequest and its own
 * SetGarageDoorOpenerModeResponse type, not the plain BaseCmdResponse, to inherited BaseCmd send,
 * returning its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.response.SetGarageDoorOpenerModeResponse;

public class SetGarageDoorOpenerMode extends BaseCmd {
    public int call(CmdDeviceInfo info, SetGarageDoorOpenerModeRequest request, SetGarageDoorOpenerModeResponse response) {
        return send(info, request, response);
    }
}
