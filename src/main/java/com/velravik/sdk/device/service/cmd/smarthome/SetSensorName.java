/*
 * Sends a SetSensorNameRequest with a plain BaseCmdResponse through the inherited send, and call
 * returns send's int result without change.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;

public class SetSensorName extends BaseCmd {
    public int call(CmdDeviceInfo info, SetSensorNameRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
