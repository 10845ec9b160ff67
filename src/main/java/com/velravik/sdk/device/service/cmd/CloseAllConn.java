/*
 * Sends the CloseAllConn command. Both the request and the response are the plain base types, so
 * the command carries no extra fields either way.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class CloseAllConn extends BaseCmd {
    public int call(CmdDeviceInfo info, BaseCmdRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
