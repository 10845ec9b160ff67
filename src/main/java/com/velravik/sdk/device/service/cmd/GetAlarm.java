/*
 * Goes through the GetAlarm command: send passes the class's simple name, the device info, the
 * GetAlarmRequest and the GetAlarmResponse to be filled.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;

public class GetAlarm extends BaseCmd {
    public int call(CmdDeviceInfo info, GetAlarmRequest request, GetAlarmResponse response) {
        return send(info, request, response);
    }
}
