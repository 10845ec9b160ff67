/*
 * Sends an NvrSetChannelInfoRequest through the inherited send with only a plain BaseCmdResponse
 * for the reply, and call returns send's int result without change.
 */
package com.velravik.sdk.device.service.cmd.nvr;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;

public class NvrSetChannelInfo extends BaseCmd {
    public int call(CmdDeviceInfo info, NvrSetChannelInfoRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
