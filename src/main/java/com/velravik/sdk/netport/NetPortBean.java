package com.velravik.sdk.netport;

/**
 * A probed port of a network as stored by NetPortDbHelper.
 */
public class NetPortBean {
    private int id;
    private String ssid;
    private int port;
    /**
     * Whether probing this port on this SSID succeeded.
     */
    private boolean result;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
