/*
 * Delegates to the inherited BaseCmd send with the device info, a FlightStatusRequest and a
 * dedicated FlightStatusResponse, returning that call's int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.flight;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;

public class FlightStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, FlightStatusRequest request, FlightStatusResponse response) {
        return send(info, request, response);
    }
}
