/*
 * Carries an int channel number and a long time_stamp, both 0 until their setters run, and the
 * long field holds values beyond the int range.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class PlayRecordRequest extends BaseCmdRequest {
    int ch_no;
    long time_stamp;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    @Override
    public String toString() {
        return "PlayRecordRequest{" + "ch_no=" + ch_no + ", " + "time_stamp=" + time_stamp + '}';
    }
}
