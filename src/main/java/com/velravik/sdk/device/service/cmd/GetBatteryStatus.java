/*
 * Runs GetBatteryStatus through BaseCmd.send. The command name comes from getSimpleName, and the
 * GetBatteryStatusResponse passed in receives the device's answer.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;

public class GetBatteryStatus extends BaseCmd {
    public int call(CmdDeviceInfo info, GetBatteryStatusRequest request, GetBatteryStatusResponse response) {
        return send(info, request, response);
    }
}
