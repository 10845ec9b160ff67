/*
 * Queries GetChannelName. The command name sent is this class's simple name, and the
 * GetChannelNameResponse passed in is filled with the reply.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;

public class GetChannelName extends BaseCmd {
    public int call(CmdDeviceInfo info, GetChannelNameRequest request, GetChannelNameResponse response) {
        return send(info, request, response);
    }
}
