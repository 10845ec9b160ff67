/*
 * Passes the device info, a StartTalkBackRequest and a StartTalkBackResponse through the inherited
 * BaseCmd send and returns the int result that call yields.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;

public class StartTalkBack extends BaseCmd {
    public int call(CmdDeviceInfo info, StartTalkBackRequest request, StartTalkBackResponse response) {
        return send(info, request, response);
    }
}
