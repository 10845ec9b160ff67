/*
 * Read-only holder of four garage-door opener values: mode, mode_lock, motor_status and
 * rf_program. Each is a raw int returned as is, with 0 when unassigned.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetGarageDoorOpenerModeResponse extends BaseCmdResponse {
    int mode;
    int mode_lock;
    int motor_status;
    int rf_program;

    public int getMode() {
        return mode;
    }

    public int getMode_lock() {
        return mode_lock;
    }

    public int getMotor_status() {
        return motor_status;
    }

    public int getRf_program() {
        return rf_program;
    }
}
