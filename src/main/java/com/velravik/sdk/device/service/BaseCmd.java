package com.velravik.sdk.device.service;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;

/**
 * Base of the command classes; each hands its request to the device layer under its own name.
 */
public abstract class BaseCmd {
    protected int send(CmdDeviceInfo info, BaseCmdRequest request, BaseCmdResponse response) {
        // The simple class name is the command name, so renaming a subclass changes which command
        // is sent.
        return DeviceManager.native_command(getClass().getSimpleName(), info, request, response);
    }
}
