/*
 * Queries GetAlarmAction. The device layer fills the GetAlarmActionResponse, and call hands back
 * the int from BaseCmd.send without change.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetAlarmActionRequest;
import com.velravik.sdk.device.service.response.GetAlarmActionResponse;

public class GetAlarmAction extends BaseCmd {
    public int call(CmdDeviceInfo info, GetAlarmActionRequest request, GetAlarmActionResponse response) {
        return send(info, request, response);
    }
}
