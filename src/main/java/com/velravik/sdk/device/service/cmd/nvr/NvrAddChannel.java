/*
 * Adds no logic of its own: call hands the device info, NvrAddChannelRequest and
 * NvrAddChannelResponse to the inherited send and returns send's int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;

public class NvrAddChannel extends BaseCmd {
    public int call(CmdDeviceInfo info, NvrAddChannelRequest request, NvrAddChannelResponse response) {
        return send(info, request, response);
    }
}
