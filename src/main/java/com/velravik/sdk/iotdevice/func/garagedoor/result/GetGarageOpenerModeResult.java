/*
 * Holds the opener's mode, mode lock, motor status and RF program codes from a door reply; each
 * int starts at 0 and is set through its own setter.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

public class GetGarageOpenerModeResult extends BaseGarageDoorResult {
    private int mode;
    private int mode_lock;
    private int motor_status;
    private int rf_program;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMode_lock(int mode_lock) {
        this.mode_lock = mode_lock;
    }

    public void setMotor_status(int motor_status) {
        this.motor_status = motor_status;
    }

    public void setRf_program(int rf_program) {
        this.rf_program = rf_program;
    }
}
