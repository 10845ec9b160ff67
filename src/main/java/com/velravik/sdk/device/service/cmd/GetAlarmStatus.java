/*
 * Asks for the alarm status under the command name GetAlarmStatus. The device layer fills the
 * GetAlarmStatusResponse in place, and call returns send's int.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmStatusRequest;
import com.velravik.sdk.device.service.response.GetAlarmStatusResponse;

public class GetAlarmStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetAlarmStatusRequest request, GetAlarmStatusResponse response) {
        return send(info, request, response);
    }
}
