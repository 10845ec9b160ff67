/*
 * Sends the device info and a NetworkDiagnosisRequest with a plain BaseCmdResponse through the
 * inherited BaseCmd send method and returns its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.NetworkDiagnosisRequest;

public class NetworkDiagnosis extends BaseCmd {
    public int call(CmdDeviceInfo info, NetworkDiagnosisRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
