/*
 * Carries only the channel number for a flood light configuration query, with plain accessors.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetFloodLightConfigureRequest extends BaseCmdRequest {
    int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getCh_no() {
        return ch_no;
    }
}
