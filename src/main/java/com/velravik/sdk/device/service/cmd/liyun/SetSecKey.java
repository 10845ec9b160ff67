/*
 * Passes the device info, a SetSecKeyRequest and a plain BaseCmdResponse to the inherited BaseCmd
 * send and returns the int result exactly as received.
 */
package com.velravik.sdk.device.service.cmd.liyun;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;

public class SetSecKey extends BaseCmd {
    public int call(CmdDeviceInfo info, SetSecKeyRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
