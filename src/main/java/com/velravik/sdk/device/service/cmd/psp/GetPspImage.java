/*
 * Wraps the inherited send for GetPspImageRequest and GetPspImageResponse, and call adds no checks
 * and returns send's int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.response.GetPspImageResponse;

public class GetPspImage extends BaseCmd {
    public int call(CmdDeviceInfo info, GetPspImageRequest request, GetPspImageResponse response) {
        return send(info, request, response);
    }
}
