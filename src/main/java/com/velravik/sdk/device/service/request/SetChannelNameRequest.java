/*
 * Carries a channel number and a name string, and the name is stored exactly as given with no
 * length or content check.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChannelNameRequest extends BaseCmdRequest {
    int ch_no;
    String chan_name;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setChan_name(String chan_name) {
        this.chan_name = chan_name;
    }

    /**
     * Returns true only while chan_name is null, and ch_no plays no part in the check.
     */
    @Override
    public boolean checkNull() {
        return chan_name == null;
    }

    @Override
    public String toString() {
        return "SetChannelNameRequest{" + "ch_no=" + ch_no + ", " + "chan_name=" + chan_name + '}';
    }
}
