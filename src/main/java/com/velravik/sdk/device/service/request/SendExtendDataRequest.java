/*
 * Pairs a channel number with a byte payload, and setData keeps the caller's array rather than a
 * copy.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SendExtendDataRequest extends BaseCmdRequest {
    int ch_no;
    byte[] data;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Returns true only while data is null, so an empty array still counts as set.
     */
    @Override
    public boolean checkNull() {
        return data == null;
    }

    @Override
    public String toString() {
        return "SendExtendDataRequest{" + "ch_no=" + ch_no + ", " + "data=" + java.util.Arrays.toString(data) + '}';
    }
}
