package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * A switch reports like a socket: bit 0 is the main power, bit n channel n.
 */
public class ObtainSwitchOnOffStatusResult extends ObtainSocketOnOffStatusResult {

    /**
     * All parsing is in ObtainSocketOnOffStatusResult; changes there change switch results as
     * well.
     */
    public ObtainSwitchOnOffStatusResult(GetDeviceReportDataResult result) {
        super(result);
    }
}
