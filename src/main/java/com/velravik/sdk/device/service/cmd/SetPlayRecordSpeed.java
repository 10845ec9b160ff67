/*
 * Forwards the device info, a SetPlayRecordSpeedRequest and a plain BaseCmdResponse to the
 * inherited BaseCmd send and returns the int result that comes back.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;

public class SetPlayRecordSpeed extends BaseCmd {
    public int call(CmdDeviceInfo info, SetPlayRecordSpeedRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
