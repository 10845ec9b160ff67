/*
 * Carries the channel number for a warning tone status query.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetWarningToneStatusRequest extends BaseCmdRequest {
    int ch_no;

    /**
     * Leaves ch_no at 0 until setCh_no is called; the other constructor sets it directly.
     */
    public GetWarningToneStatusRequest(){

    }
    public GetWarningToneStatusRequest(int ch_no){
        this.ch_no = ch_no;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }


    @Override
    public String toString() {
        return "GetWarningToneStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
