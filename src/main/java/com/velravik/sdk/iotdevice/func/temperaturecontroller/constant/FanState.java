/*
 * Maps integer fan-speed codes 0 through 3 to constants; getState encodes and getFanState decodes,
 * so a decoded value re-encodes to the same number.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.constant;

/**
 * @hide
 * 风机状态
 */
public enum FanState {
    NO_WORK(0), //不工作
    LOW_SPEED(1), //低速
    MIDDLE_SPEED(2), //中速
    HIGH_SPEED(3); //高速

    private int state;

    FanState(int state){
        this.state = state;
    }

    public int getState(){
        return state;
    }

    public static FanState getFanState(int state){
        if (state == NO_WORK.state){
            return NO_WORK;
        }else if (state == LOW_SPEED.state){
            return LOW_SPEED;
        }else if (state == MIDDLE_SPEED.state){
            return MIDDLE_SPEED;
        }else if (state == HIGH_SPEED.state){
            return HIGH_SPEED;
        }
        // Codes outside 0–3 return null rather than a default speed.
        return null;
    }

}
