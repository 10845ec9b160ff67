/*
 * Passes the device info, a FlightCMDRequest and a plain BaseCmdResponse to the inherited BaseCmd
 * send method and returns its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.FlightCMDRequest;

public class FlightCMD extends BaseCmd {
    public int call(CmdDeviceInfo info, FlightCMDRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
