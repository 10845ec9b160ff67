/*
 * Holds a pay web server's host, port, base path and version, and joins the host, port and a path
 * into an address string.
 */
package com.velravik.sdk.platform.entity.cloud;

public class PayWebServer {
    private String mServer;
    private int mPort;
    private String mPath;
    private int version;

    public PayWebServer(String server, int port, String path, int version) {
        mServer = server;
        mPort = port;
        mPath = path;
        this.version = version;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public String getServer() {
        return mServer;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public int getPort() {
        return mPort;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setVersion(int version) {
    }

    public int getVersion() {
        return version;
    }

    /**
     * Plain concatenation with nothing added between port and path and no scheme added, so the
     * path must carry its own leading slash: server "srv", port 8443 and path "/api" give
     * "srv:8443/api".
     */
    public String getUrlString() {
        return mServer + ":" + mPort + mPath;
    }
	/*
	 * 根据某一个path来获取pay web server的地址
	 */
    public String getUrlStringWithPath(String path) {
        // Same join as getUrlString, but it uses the caller's path in place of mPath, which is
        // left unchanged and unused here.
        return mServer + ":" + mPort + path;
    }

}
