/*
 * Collects the parameters for starting a stream: channel, client type, video quality and vstrm.
 * All four are held as ints, so each unset field stays 0. toString prints all four.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class StartVideoRequest extends BaseCmdRequest {
    int ch_no;
    int client_type;
    int video_quality;
    int vstrm;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setClient_type(ClientType client_type) {
        // Stores the enum's int code; a null ClientType throws NullPointerException.
        this.client_type = client_type.intVal();
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    public void setVstrm(int vstrm) {
        this.vstrm = vstrm;
    }

    @Override
    public String toString() {
        return "StartVideoRequest{" + "ch_no=" + ch_no + ", " + "client_type=" + client_type + ", " + "video_quality=" + video_quality + ", " + "vstrm=" + vstrm + '}';
    }
}
