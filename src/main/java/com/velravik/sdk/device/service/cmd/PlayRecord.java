/*
 * Forwards the device info, a PlayRecordRequest and a plain BaseCmdResponse to the inherited
 * BaseCmd send and returns the int result as is.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;

public class PlayRecord extends BaseCmd {
    public int call(CmdDeviceInfo info, PlayRecordRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
