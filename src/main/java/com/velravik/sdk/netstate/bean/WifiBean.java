package com.velravik.sdk.netstate.bean;

/**
 * A Wi-Fi network the phone joined, with its password and network id.
 */
public class WifiBean {
    private int id;
    private String ssid;
    private String password;
    private int netId;

    WifiBean() {
    }

    /**
     * WifiInfoDBHelper passes netId -1 when it writes only the password column.
     */
    WifiBean(String ssid, String password, int netId) {
        this.ssid = ssid;
        this.password = password;
        this.netId = netId;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public int getNetId() {
        return netId;
    }
}
