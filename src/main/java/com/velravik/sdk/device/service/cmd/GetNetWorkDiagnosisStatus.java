/*
 * Forwards the device info, a GetNetWorkDiagnosisStatusRequest and its matching
 * GetNetWorkDiagnosisStatusResponse to the inherited send of BaseCmd, returning the int that send
 * produces without alteration.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetNetWorkDiagnosisStatusRequest;
import com.velravik.sdk.device.service.response.GetNetWorkDiagnosisStatusResponse;

public class GetNetWorkDiagnosisStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetNetWorkDiagnosisStatusRequest request, GetNetWorkDiagnosisStatusResponse response) {
        return send(info, request, response);
    }
}
