/*
 * Carries a channel number and a PSP id as two plain ints, with accessors and a toString that
 * prints both.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class CallPSPRequest extends BaseCmdRequest {
    int ch_no;
    int psp_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    /**
     * Returns false in every case, because both fields are primitives that default to 0 when never
     * set and so can never be null.
     */
    @Override
    public boolean checkNull() {
        return false;
    }

    @Override
    public String toString() {
        return "CallPSP{" +
                "ch_no=" + ch_no +
                ", psp_id=" + psp_id +
                '}';
    }
}
