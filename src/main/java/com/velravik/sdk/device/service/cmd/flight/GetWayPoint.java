/*
 * Passes the device info, a GetWayPointRequest and a GetWayPointResponse to the inherited BaseCmd
 * send method and returns the int result it produces.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.response.GetWayPointResponse;

public class GetWayPoint extends BaseCmd {
    public int call(CmdDeviceInfo info, GetWayPointRequest request, GetWayPointResponse response) {
        return send(info, request, response);
    }
}
