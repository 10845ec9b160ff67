/*
 * Sends GetMotionTrackStatus through BaseCmd.send, which uses this class's simple name as the
 * command. The GetMotionTrackStatusResponse passed in receives the device's reply.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;

public class GetMotionTrackStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetMotionTrackStatusRequest request, GetMotionTrackStatusResponse response) {
        return send(info, request, response);
    }
}
