/*
 * Passes the device info, a GetNetInfoRequest and a GetNetInfoResponse unchanged to the inherited
 * BaseCmd send method and returns its int result.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;

public class GetNetInfo extends BaseCmd {
    public int call(CmdDeviceInfo info, GetNetInfoRequest request, GetNetInfoResponse response) {
        return send(info, request, response);
    }
}
