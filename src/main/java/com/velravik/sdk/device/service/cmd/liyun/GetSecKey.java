/*
 * Forwards the device info, a GetSecKeyRequest and a GetSecKeyResponse to the inherited BaseCmd
 * send method and returns its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd.liyun;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;

public class GetSecKey extends BaseCmd {
    public int call(CmdDeviceInfo info, GetSecKeyRequest request, GetSecKeyResponse response) {
        return send(info, request, response);
    }
}
