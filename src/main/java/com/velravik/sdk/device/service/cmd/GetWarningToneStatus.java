/*
 * Hands the device info, a GetWarningToneStatusRequest and a GetWarningToneStatusResponse to the
 * inherited BaseCmd send and returns whatever int that single call yields.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;

public class GetWarningToneStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetWarningToneStatusRequest request, GetWarningToneStatusResponse response) {
        return send(info, request, response);
    }
}
