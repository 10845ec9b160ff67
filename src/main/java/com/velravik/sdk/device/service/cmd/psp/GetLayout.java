/*
 * Pairs GetLayoutRequest with GetLayoutResponse for one command, and call delegates to the
 * inherited send and passes its int result straight back.
 */
package com.velravik.sdk.device.service.cmd.psp;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.response.GetLayoutResponse;

public class GetLayout extends BaseCmd {
    public int call(CmdDeviceInfo info, GetLayoutRequest request, GetLayoutResponse response) {
        return send(info, request, response);
    }
}
