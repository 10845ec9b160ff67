/*
 * Holds where a device's server is reached (server, port and path), together with the device id,
 * which is the one field both set and read here.
 */
package com.velravik.sdk.platform.entity.cloud;

public class DeviceServerInfo {

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
    private int port;

    public void setPort(int port) {
        this.port = port;
    }
    private String server;

    public void setServer(String server) {
        this.server = server;
    }
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
    private String serverPath;

    public String getServerPath() {
        return serverPath;
    }
}
