/*
 * Runs the GetCruiseConf command. BaseCmd.send names it by this class's simple name and fills the
 * GetCruiseConfResponse that the caller passes in.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetCruiseConfRequest;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;

public class GetCruiseConf extends BaseCmd {
    public int call(CmdDeviceInfo info, GetCruiseConfRequest request, GetCruiseConfResponse response) {
        return send(info, request, response);
    }
}
