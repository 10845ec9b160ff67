/*
 * Holds what a local network scan reports about one device: ids, device type, channel count,
 * network settings, a port and a user id and password. The fields are protected, so subclasses and
 * classes in the same package can set them directly.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DeviceType;
import java.io.Serializable;

/**
 * A device as found on the local network; Device adds what the platform knows about it.
 */
public class LanDevice implements Serializable {
    protected String deviceId;
    protected String sn;
    protected DeviceType deviceType;
    protected int channelNum;
    protected String ip;
    /**
     * apiVersion, netmask and p2pPort have getters but no setters here, so only subclasses or code
     * in the same package can assign them.
     */
    protected String apiVersion;
    protected String netmask;
    protected int p2pPort;
    /**
     * userId and password have no accessors in this class; they can be reached only from
     * subclasses or the same package.
     */
    protected String userId;
    protected String password;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getNetmask() {
        return netmask;
    }

    public int getP2pPort() {
        return p2pPort;
    }
}
