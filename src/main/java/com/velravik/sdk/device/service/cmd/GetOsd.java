/*
 * Hands the device info, a GetOsdRequest and a GetOsdResponse to the inherited BaseCmd send and
 * returns the int result as is.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.response.GetOsdResponse;

public class GetOsd extends BaseCmd {
    public int call(CmdDeviceInfo info, GetOsdRequest request, GetOsdResponse response) {
        return send(info, request, response);
    }
}
