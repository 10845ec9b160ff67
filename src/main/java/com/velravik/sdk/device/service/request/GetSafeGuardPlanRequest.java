/*
 * Asks for the safeguard plan of one channel; the only constructor takes the channel number, so
 * every instance starts with one.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetSafeGuardPlanRequest extends BaseCmdRequest {
    private int ch_no;

    public GetSafeGuardPlanRequest(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getChanNo() {
        return ch_no;
    }

    public void setChanNo(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetAlarmRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
