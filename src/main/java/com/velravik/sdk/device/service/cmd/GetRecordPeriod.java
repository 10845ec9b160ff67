/*
 * Typed entry point that passes the device info, a GetRecordPeriodRequest and a
 * GetRecordPeriodResponse to inherited send and returns its int result directly.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;

public class GetRecordPeriod extends BaseCmd {
    public int call(CmdDeviceInfo info, GetRecordPeriodRequest request, GetRecordPeriodResponse response) {
        return send(info, request, response);
    }
}
