/*
 * Stores a channel number and the int form of a PTZ value: setCode calls intVal on its argument,
 * so passing null throws NullPointerException, and toString shows the int rather than the
 * constant.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class PtzCtrlRequest extends BaseCmdRequest {
    int ch_no;
    int code;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setCode(PTZ code) {
        this.code = code.intVal();
    }

    @Override
    public String toString() {
        return "PtzCtrlRequest{" + "ch_no=" + ch_no + ", " + "code=" + code + '}';
    }
}
