/*
 * Carries a flip command for one channel. The flip setting is stored as the FlipType's int code,
 * and toString prints both fields.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFlipRequest extends BaseCmdRequest {
    int ch_no;
    int flip_type;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setFlip_type(FlipType flip_type) {
        // Keeps only intVal(), not the enum; a null argument throws NullPointerException here.
        this.flip_type = flip_type.intVal();
    }

    @Override
    public String toString() {
        return "SetFlipRequest{" + "ch_no=" + ch_no + ", " + "flip_type=" + flip_type + '}';
    }
}
