/*
 * Holds one device's details under snake_case names matching its setters: id, name, serial number,
 * channel count, location and IP, owner, online state, class code and sup_netset. Only online is
 * enum-typed, and only channel_num is numeric.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.device.OnlineType;

public class DeviceDetailInfo {
    private String device_id;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
    private String like_name;

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }
    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
    /**
     * An int that stays 0 until its setter runs.
     */
    private int channel_num;

    public void setChannel_num(int channel_num) {
        this.channel_num = channel_num;
    }
    /**
     * A plain string; unlike LocationBaseInfo there is no separate address field.
     */
    private String location;

    public void setLocation(String location) {
        this.location = location;
    }
    private String ipaddr;

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }
    private String owner_name;

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }
    private String owner_like_name;

    public void setOwner_like_name(String owner_like_name) {
        this.owner_like_name = owner_like_name;
    }
    /**
     * Uses the same OnlineType enum as DeviceAddOnlineInfo.
     */
    private OnlineType online;

    public void setOnline(OnlineType online) {
        this.online = online;
    }
    private String class_code;

    public void setClass_code(String class_code) {
        this.class_code = class_code;
    }
    private String sup_netset;

    public void setSup_netset(String sup_netset) {
        this.sup_netset = sup_netset;
    }
}
