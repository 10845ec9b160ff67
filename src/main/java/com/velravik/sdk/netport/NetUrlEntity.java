/*
 * Holds the scheme, host and port of a URL as plain strings, with no parsing or checks; port is
 * text, so a reader that needs a number converts it and handles null or non-numeric values.
 */
package com.velravik.sdk.netport;

/**
 * Scheme, host and port of a request whose port is probed.
 */
class NetUrlEntity {
    private String protocol;
    private String host;
    private String port;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
