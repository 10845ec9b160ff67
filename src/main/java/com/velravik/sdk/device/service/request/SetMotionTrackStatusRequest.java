/*
 * Carries a motion tracking status for one channel.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetMotionTrackStatusRequest extends BaseCmdRequest {
    int ch_no;
    int status;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Stores status.getValue(), so getStatus returns that int code rather than a
     * MotionTrackStatus; a null status throws NullPointerException.
     */
    public void setStatus(MotionTrackStatus status) {
        this.status = status.getValue();
    }

    public int getStatus(){
        return status;
    }

    @Override
    public String toString() {
        return "SetMotionTrackStatus{" + "ch_no=" + ch_no + "status=" + status + '}';
    }
}
