/*
 * Forwards the device info, a GetWifiRequest and a GetWifiResponse to the inherited BaseCmd send
 * method and returns its int result without change.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.response.GetWifiResponse;

public class GetWifi extends BaseCmd {
    public int call(CmdDeviceInfo info, GetWifiRequest request, GetWifiResponse response) {
        return send(info, request, response);
    }
}
