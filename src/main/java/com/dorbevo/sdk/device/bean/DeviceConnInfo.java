/*
 * Carries what is needed to reach a device: user name, hbServer address, hbPort, device identifier
 * and a mode number, each behind a plain getter and setter.
 */
package com.dorbevo.sdk.device.bean;

public class DeviceConnInfo {
    String userName; // username
    String hbServer; // ip or domain
    String uuid; // device identifier
    /**
     * Port paired with hbServer; stays 0 until setHbPort is called.
     */
    int hbPort;
    int modeType;

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store values as given, with no checks or trimming.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHbServer() {
        return hbServer;
    }

    public void setHbServer(String hbServer) {
        this.hbServer = hbServer;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getHbPort() {
        return hbPort;
    }

    public void setHbPort(int hbPort) {
        this.hbPort = hbPort;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }
}
