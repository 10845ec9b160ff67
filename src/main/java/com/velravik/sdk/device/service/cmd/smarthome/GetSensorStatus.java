/*
 * call delegates info, a GetSensorStatusRequest and a GetSensorStatusResponse to the inherited
 * send, adds no checks, and returns send's int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;

public class GetSensorStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetSensorStatusRequest request, GetSensorStatusResponse response) {
        return send(info, request, response);
    }
}
