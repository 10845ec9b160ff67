/*
 * Sends GetColor with its request and returns send's int. The GetColorResponse is filled in place
 * by the device layer.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetColorRequest;
import com.velravik.sdk.device.service.response.GetColorResponse;

public class GetColor extends BaseCmd {
    public int call(CmdDeviceInfo info, GetColorRequest request, GetColorResponse response) {
        return send(info, request, response);
    }
}
