/*
 * Forwards the device info, a SetMotionTrackStatusRequest and a plain BaseCmdResponse to the
 * inherited BaseCmd send method, returning its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetMotionTrackStatusRequest;

public class SetMotionTrackStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, SetMotionTrackStatusRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
