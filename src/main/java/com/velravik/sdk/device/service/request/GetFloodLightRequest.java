/*
 * Carries the channel number for a flood light query; ch_no is public and is the same value behind
 * getChannelNo and setChannelNo.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetFloodLightRequest extends BaseCmdRequest {
    public int ch_no;

    public int getChannelNo() {
        return ch_no;
    }

    public void setChannelNo(int channelNo) {
        this.ch_no = channelNo;
    }

    @Override
    public String toString() {
        return "GetFloodLightRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
