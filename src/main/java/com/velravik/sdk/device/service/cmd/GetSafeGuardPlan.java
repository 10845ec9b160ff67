/*
 * Passes the device info, a GetSafeGuardPlanRequest and a GetSafeGuardPlanResponse straight to the
 * inherited BaseCmd send and returns the int result it gives.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;

public class GetSafeGuardPlan extends BaseCmd {
    public int call(CmdDeviceInfo info, GetSafeGuardPlanRequest request, GetSafeGuardPlanResponse response) {
        return send(info, request, response);
    }
}
