/*
 * Holds a channel number, a count, and an int array of channels, and setChans keeps the caller's
 * array reference rather than a copy.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChanRequest extends BaseCmdRequest {
    int ch_no;
    int chans_count;
    int[] chans;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * Stored independently of chans.length, so the caller keeps the count and the array in step.
     */
    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }

    /**
     * Returns true only while chans is null, and ch_no is not checked.
     */
    @Override
    public boolean checkNull() {
        return chans == null;
    }

    @Override
    public String toString() {
        return "SetChanRequest{" + "ch_no=" + ch_no + ", " + "chans_count=" + chans_count + ", " + "chans=" + java.util.Arrays.toString(chans) + '}';
    }
}
