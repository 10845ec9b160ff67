/*
 * Wraps one call to the inherited BaseCmd send, passing the device info, a GetPowerFreqRequest and
 * a GetPowerFreqResponse, and returns its int result.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;

public class GetPowerFreq extends BaseCmd {
    public int call(CmdDeviceInfo info, GetPowerFreqRequest request, GetPowerFreqResponse response) {
        return send(info, request, response);
    }
}
