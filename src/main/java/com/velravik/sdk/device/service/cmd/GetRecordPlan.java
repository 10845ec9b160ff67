/*
 * Sends the device info, a GetRecordPlanRequest and a GetRecordPlanResponse through the inherited
 * BaseCmd send method and hands back its int result unchanged.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;

public class GetRecordPlan extends BaseCmd {
    public int call(CmdDeviceInfo info, GetRecordPlanRequest request, GetRecordPlanResponse response) {
        return send(info, request, response);
    }
}
