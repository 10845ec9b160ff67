/*
 * Carries a channel number, a channel list with its count, and two matrix dimensions, and
 * SetChanADV.call sends it with the array kept by reference.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetChanADVRequest extends BaseCmdRequest {
    int ch_no;
    int chans_count;
    int[] chans;
    int matrix_x;
    int matrix_y;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * The count is stored as given and is not derived from chans.length here, so a caller passing
     * a four-element array sets 4 as well.
     */
    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }

    public void setMatrix_x(int matrix_x) {
        this.matrix_x = matrix_x;
    }

    public void setMatrix_y(int matrix_y) {
        this.matrix_y = matrix_y;
    }

    /**
     * Checks only chans, so a null array returns true even when the count and matrix sizes are
     * set.
     */
    @Override
    public boolean checkNull() {
        return chans == null;
    }

    @Override
    public String toString() {
        return "SetChanADVRequest{" + "ch_no=" + ch_no + ", " + "chans_count=" + chans_count + ", " + "chans=" + java.util.Arrays.toString(chans) + ", " + "matrix_x=" + matrix_x + ", " + "matrix_y=" + matrix_y + '}';
    }
}
