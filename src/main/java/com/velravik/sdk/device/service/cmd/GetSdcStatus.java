/*
 * Delegates to the inherited BaseCmd send with the device info, a GetSdcStatusRequest and a
 * GetSdcStatusResponse, returning the int result exactly as received.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

public class GetSdcStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetSdcStatusRequest request, GetSdcStatusResponse response) {
        return send(info, request, response);
    }
}
