package com.dorbevo.camera.scan.bean;

/**
 * The Wi-Fi name and password handed to the camera; WifiCache keeps it as JSON per SSID.
 */
public class WifiInfoEntity {
    /**
     * Both fields stay null until set, and nothing here checks them.
     */
    private String ssid;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
