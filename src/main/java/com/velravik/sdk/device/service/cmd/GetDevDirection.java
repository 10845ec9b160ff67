/*
 * Sends GetDevDirection with its request. The device layer fills the GetDevDirectionResponse, and
 * the int from BaseCmd.send comes back unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

public class GetDevDirection extends BaseCmd {
    public int call(CmdDeviceInfo info, GetDevDirectionRequest request, GetDevDirectionResponse response) {
        return send(info, request, response);
    }
}
