/*
 * Hands the device info, a SetLedStatusRequest and a dedicated SetLedStatusResponse to the
 * inherited BaseCmd send and returns its int result as received.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;

public class SetLedStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, SetLedStatusRequest request, SetLedStatusResponse response) {
        return send(info, request, response);
    }
}
