/*
 * Carries a channel number and a video quality as plain ints, set without validation. Unset fields
 * stay 0, and toString prints both.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetVideoRequest extends BaseCmdRequest {
    int ch_no;
    int video_quality;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    @Override
    public String toString() {
        return "SetVideoRequest{" + "ch_no=" + ch_no + ", " + "video_quality=" + video_quality + '}';
    }
}
