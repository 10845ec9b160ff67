/*
 * Carries the warning tone on/off status and volume for one channel as raw ints.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWarningToneStatusRequest extends BaseCmdRequest {
    int ch_no;
    int status;
    int volume;

    public SetWarningToneStatusRequest(){

    }

    /**
     * Stores status and volume unchecked, unlike the boolean constructor, which limits status to 1
     * or 0.
     */
    public SetWarningToneStatusRequest(int ch_no,int status,int volume){
        this.ch_no = ch_no;
        this.status = status;
        this.volume = volume;
    }

    /**
     * Maps true to 1 and false to 0 and always sets volume to 100, so another volume needs the
     * three-argument form or setVolume.
     */
    public SetWarningToneStatusRequest(int ch_no, boolean isEnable) {
        this.ch_no = ch_no;
        status = isEnable ? 1 : 0;
        volume = 100;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "SetWarningToneStatusRequest{" +
                "ch_no=" + ch_no +
                ", status=" + status +
                ", volume=" + volume +
                '}';
    }
}
