package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * A switch reports like a socket: its timer tasks are 5-byte socket tasks.
 */
public class ObtainSwitchTimeTaskResult extends ObtainSmartSocketTimeTaskResult {

    /**
     * All parsing is in ObtainSmartSocketTimeTaskResult; changes there change switch results as
     * well.
     */
    public ObtainSwitchTimeTaskResult(GetDeviceReportDataResult result) {
        super(result);
    }
}
