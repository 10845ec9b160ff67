package com.dorbevo.network.base.bean.entity;

/**
 * A device bound to the user; hb_server is the IPv4 address of its heartbeat server as a number (first byte lowest);
 * version is the firmware the camera reports, mac and local_ip (a number as hb_server) its MAC and
 * Wi-Fi address as it reported them when it bound itself.
 */
public class BindDevice {
    private String uuid;
    private String name;
    private String type;
    /**
     * Like all fields here, its name is the JSON key Gson reads; a missing key leaves 0 or null.
     */
    private int bind_type;
    private int open_status;
    private int online;
    private long hb_server;
    private int hb_port;
    private String version;
    private String mac;
    /**
     * Same byte order as hb_server.
     */
    private long local_ip;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * 1 when the user owns the device, else it is shared with the user.
     */
    public int getBind_type() {
        return bind_type;
    }

    /**
     * 1 when the camera is switched on.
     */
    public int getOpen_status() {
        return open_status;
    }

    public int getOnline() {
        return online;
    }

    public long getHb_server() {
        return hb_server;
    }

    public int getHb_port() {
        return hb_port;
    }

    public String getVersion() {
        return version;
    }

    public String getMac() {
        return mac;
    }

    public long getLocal_ip() {
        return local_ip;
    }
}
