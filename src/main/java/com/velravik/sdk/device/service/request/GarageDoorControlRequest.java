/*
 * Carries a channel number and an action code as plain ints that are 0 when unset, and both
 * setters store their values without any range check.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GarageDoorControlRequest extends BaseCmdRequest {
    int ch_no;
    int action;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "GarageDoorControlRequest{" + "ch_no=" + ch_no + ", " + "action=" + action + '}';
    }
}
