/*
 * Carries an ICR mode for one channel as two plain ints, with no range check, and toString prints
 * both.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetIcrRequest extends BaseCmdRequest {
    int ch_no;
    int mode;

    /**
     * Fills ch_no, although this setter is named setChannelNo rather than setCh_no.
     */
    public void setChannelNo(int channelNo) {
        this.ch_no = channelNo;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "SetIcrRequest{" + "ch_no=" + ch_no + ", " + "mode=" + mode + '}';
    }
}
