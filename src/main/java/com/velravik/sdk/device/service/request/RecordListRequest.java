/*
 * Bundles four query values, ch_no, get_num, get_type and a long last_time, each 0 until set and
 * each stored by its setter without validation.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class RecordListRequest extends BaseCmdRequest {
    int ch_no;
    int get_num;
    int get_type;
    long last_time;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }

    public void setGet_type(int get_type) {
        this.get_type = get_type;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order, so a field that was never set shows as 0.
        return "RecordListRequest{" + "ch_no=" + ch_no + ", " + "get_num=" + get_num + ", " + "get_type=" + get_type + ", " + "last_time=" + last_time + '}';
    }
}
