/*
 * Pairs a channel number with an AvData object held by reference, and toString relies on AvData's
 * own toString for the data part.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SendMediaDataRequest extends BaseCmdRequest {
    int ch_no;
    AvData data;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setData(AvData data) {
        this.data = data;
    }

    /**
     * Returns true only while no AvData is set, and ch_no plays no part in the result.
     */
    @Override
    public boolean checkNull() {
        return data == null;
    }

    @Override
    public String toString() {
        return "SendMediaDataRequest{" + "ch_no=" + ch_no + ", " + "data=" + data + '}';
    }
}
