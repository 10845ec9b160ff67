/*
 * NvrDelChannel forwards the device info, an NvrDelChannelRequest and an NvrDelChannelResponse
 * straight to the inherited send, and the int it returns comes back unaltered.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;

public class NvrDelChannel extends BaseCmd {
    public int call(CmdDeviceInfo info, NvrDelChannelRequest request, NvrDelChannelResponse response) {
        return send(info, request, response);
    }
}
