/*
 * Typed wrapper that calls the inherited BaseCmd send with the device info, a
 * GetVideoQualityRequest and a GetVideoQualityResponse, returning its int result.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;

public class GetVideoQuality extends BaseCmd {
    public int call(CmdDeviceInfo info, GetVideoQualityRequest request, GetVideoQualityResponse response) {
        return send(info, request, response);
    }
}
