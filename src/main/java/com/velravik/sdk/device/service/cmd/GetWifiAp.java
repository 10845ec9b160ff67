/*
 * Passes the device info, a GetWifiApRequest and a GetWifiApResponse straight through to inherited
 * BaseCmd send and returns the int it produces.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.response.GetWifiApResponse;

public class GetWifiAp extends BaseCmd {
    public int call(CmdDeviceInfo info, GetWifiApRequest request, GetWifiApResponse response) {
        return send(info, request, response);
    }
}
