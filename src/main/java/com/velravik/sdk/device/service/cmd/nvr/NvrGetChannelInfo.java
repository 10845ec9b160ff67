/*
 * Gives the channel-info query a typed entry point: call passes info, the NvrGetChannelInfoRequest
 * and the NvrGetChannelInfoResponse to the inherited send and returns its int result.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;

public class NvrGetChannelInfo extends BaseCmd {
    public int call(CmdDeviceInfo info, NvrGetChannelInfoRequest request, NvrGetChannelInfoResponse response) {
        return send(info, request, response);
    }
}
