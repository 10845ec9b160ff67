/*
 * Sends GetBaseInfo with its request. The GetBaseInfoResponse is filled in place, so the caller
 * reads results from that object, not from the int returned.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

public class GetBaseInfo extends BaseCmd {
    public int call(CmdDeviceInfo info, GetBaseInfoRequest request, GetBaseInfoResponse response) {
        return send(info, request, response);
    }
}
