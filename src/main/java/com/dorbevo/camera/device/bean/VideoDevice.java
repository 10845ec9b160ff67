/*
 * Base type for single-channel and multi-channel devices. It holds the device id, channel counts,
 * product types and online type in package-private fields that the builders in this package assign
 * directly. It also declares per-channel get and set methods for video, audio, talk and record
 * MediaState, which each subclass stores in its own way.
 */
package com.dorbevo.camera.device.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public abstract class VideoDevice {
    /**
     * No setters exist for these fields except chan_num, so after build only same-package code can
     * change the rest.
     */
    String device_id;
    int chan_num;
    int total_chan;
    int avilable_chan;
    List<ProductType> deviceType;
    OnlineType onlineType;


    public String getDevice_id() {
        return device_id;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public int getChan_num() {
        return chan_num;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    public int getTotal_chan() {
        return total_chan;
    }

    public int getAvilable_chan() {
        return avilable_chan;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }


    /**
     * MultiDevice returns null for an unseeded channel, while SingleDevice ignores the channel
     * number.
     */
    public abstract MediaState getVideoState(int channel);

    public abstract MediaState getAudioState(int channel);

    public abstract MediaState getTalkState(int channel);

    public abstract MediaState getRecordState(int channel);

    public abstract void setVideoState(int channel, MediaState state);

    public abstract void setAudioState(int channel, MediaState state);

    public abstract void setTalkState(int channel, MediaState state);

    public abstract void setRecordState(int channel, MediaState state);
}
