/*
 * Forwards the device info, a FlightControlRequest and a plain BaseCmdResponse through the
 * inherited BaseCmd send and returns the int result as received.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.FlightControlRequest;

public class FlightControl extends BaseCmd {
    public int call(CmdDeviceInfo info, FlightControlRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
