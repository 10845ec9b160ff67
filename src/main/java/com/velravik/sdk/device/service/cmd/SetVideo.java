/*
 * Forwards the device info, a SetVideoRequest and a dedicated SetVideoResponse to the inherited
 * BaseCmd send and returns the int result unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;

public class SetVideo extends BaseCmd {
    public int call(CmdDeviceInfo info, SetVideoRequest request, SetVideoResponse response) {
        return send(info, request, response);
    }
}
