/*
 * Data holder for a router seen in AP direct-connect mode. compareTo orders routers by quality,
 * highest first, so a sorted list starts with the best-scored one.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.WifiEncodeType;

/**
 * Ap 直连模式下，路由器信息
 */
public class ApWifiInfo implements Comparable<ApWifiInfo> {
    String essid;
    WifiEncodeType enc_type;
    int quality;
    String pwd;

    public String getEssid() {
        return essid;
    }

    public void setEssid(String essid) {
        this.essid = essid;
    }

    public WifiEncodeType getEnc_type() {
        return enc_type;
    }

    public void setEnc_type(WifiEncodeType enc_type) {
        this.enc_type = enc_type;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        // pwd is left out, so logging this object never prints the password.
        return "ApWifiInfo{" +
                "essid='" + essid + '\'' +
                ", enc_type=" + enc_type +
                ", quality=" + quality +
                '}';
    }

    @Override
    public int compareTo(ApWifiInfo other) {
        if (getQuality() > other.getQuality()) {
            return -1;
        } else if (getQuality() == other.getQuality()) {
            return 0;
        } else {
            return 1;
        }
    }
}
