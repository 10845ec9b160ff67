package com.dorbevo.common.bean;

/**
 * A server address split into ip and port; encryption is true for an https address.
 */
public class UrlBean {
    /**
     * url is the address as passed in, scheme included; ip is the host parsed from it.
     */
    private String url;
    private String ip;
    private int port;
    private boolean encryption;

    public UrlBean(String url, String ip, int port, boolean encryption) {
        this.url = url;
        this.ip = ip;
        this.port = port;
        this.encryption = encryption;
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public boolean isEncryption() {
        return encryption;
    }
}
