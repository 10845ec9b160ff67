/*
 * Hands the device info, a SetFlipRequest and a plain BaseCmdResponse to the inherited BaseCmd
 * send and returns its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFlipRequest;

public class SetFlip extends BaseCmd {
    public int call(CmdDeviceInfo info, SetFlipRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
