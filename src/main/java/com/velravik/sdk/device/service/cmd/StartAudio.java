/*
 * Forwards the device info, a StartAudioRequest and a StartAudioResponse to the inherited BaseCmd
 * send and returns the int result as received.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;

public class StartAudio extends BaseCmd {
    public int call(CmdDeviceInfo info, StartAudioRequest request, StartAudioResponse response) {
        return send(info, request, response);
    }
}
