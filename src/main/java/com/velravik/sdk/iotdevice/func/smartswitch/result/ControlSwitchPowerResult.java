package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * A switch reports like a socket: bit 0 is the main power, bit n channel n.
 */
public class ControlSwitchPowerResult extends ControlSocketPowerResult {

    /**
     * All parsing is in ControlSocketPowerResult; changes there change switch results too.
     */
    public ControlSwitchPowerResult(IotRunCmdResult result) {
        super(result);
    }
}
