/*
 * Carries a single channel number that setCh_no writes without validation, that starts at 0, and
 * that toString shows as "ch_no=" followed by the value.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetChannelNameRequest extends BaseCmdRequest {
    int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetChannelNameRequest{" + "ch_no=" + ch_no + '}';
    }
}
