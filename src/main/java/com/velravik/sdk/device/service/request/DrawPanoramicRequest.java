/*
 * Holds the parameters of one panoramic drawing command on a channel: a total, a command code, and
 * an optional draw id flagged by has_draw_id. The command can only be written, and it is written
 * as an enum that is turned into its int code.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DrawPanoControlType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class DrawPanoramicRequest extends BaseCmdRequest {
    int ch_no;
    int total;
    int draw_cmd;
    /**
     * Marks whether draw_id is meaningful; the flag and the id are set separately, and setting one
     * does not change the other.
     */
    boolean has_draw_id;
    int draw_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stores controlType.getType() rather than the enum; a null argument throws
     * NullPointerException, and no getter exists for the stored code.
     */
    public void setDraw_cmd(DrawPanoControlType controlType) {
        this.draw_cmd = controlType.getType();
    }

    public boolean isHas_draw_id() {
        return has_draw_id;
    }

    public void setHas_draw_id(boolean has_draw_id) {
        this.has_draw_id = has_draw_id;
    }

    public int getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(int draw_id) {
        this.draw_id = draw_id;
    }

}
