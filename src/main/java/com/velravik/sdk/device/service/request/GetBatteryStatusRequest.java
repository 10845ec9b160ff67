/*
 * Carries the channel number for a battery status query; the public field ch_no is the same value
 * that getChannelNo and setChannelNo read and write.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetBatteryStatusRequest extends BaseCmdRequest {
    public int ch_no;

    public int getChannelNo() {
        return ch_no;
    }

    public void setChannelNo(int channelNo) {
        this.ch_no = channelNo;
    }

    @Override
    public String toString() {
        return "GetBatteryStatus{" +
                "channelNo=" + ch_no +
                '}';
    }
}
