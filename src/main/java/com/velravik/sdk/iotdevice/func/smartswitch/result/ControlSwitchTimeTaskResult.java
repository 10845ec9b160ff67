package com.velravik.sdk.iotdevice.func.smartswitch.result;

import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * A switch reports like a socket: its timer tasks are 5-byte socket tasks.
 */
public class ControlSwitchTimeTaskResult extends ControlSmartSocketTimeTaskResult {

    /**
     * All parsing is in ControlSmartSocketTimeTaskResult; changes there change switch results too.
     */
    public ControlSwitchTimeTaskResult(IotRunCmdResult result) {
        super(result);
    }
}
