/*
 * call forwards info, a GetModetRequest and a GetModetResponse to the inherited send and returns
 * the int it yields, adding nothing.
 */
package com.velravik.sdk.device.service.cmd.ring;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.response.GetModetResponse;

public class GetModet extends BaseCmd {
    public int call(CmdDeviceInfo info, GetModetRequest request, GetModetResponse response) {
        return send(info, request, response);
    }
}
