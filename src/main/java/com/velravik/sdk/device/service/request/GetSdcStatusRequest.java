/*
 * Stores one channel number, and although the setter is named setChannelNo it writes ch_no, which
 * is the name toString prints.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetSdcStatusRequest extends BaseCmdRequest {
    int ch_no;

    public void setChannelNo(int channelNo) {
        this.ch_no = channelNo;
    }

    @Override
    public String toString() {
        return "GetSdcStatusRequest{" + "ch_no=" + ch_no + '}';
    }
}
