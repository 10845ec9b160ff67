/*
 * Wraps a single send: the NvrGetChannelsRequest and NvrGetChannelsResponse types fix the
 * command's signature, and call returns whatever int the inherited send produces.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;

public class NvrGetChannel extends BaseCmd {
    public int call(CmdDeviceInfo info, NvrGetChannelsRequest request, NvrGetChannelsResponse response) {
        return send(info, request, response);
    }
}
