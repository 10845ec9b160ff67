package com.dorbevo.network.base.bean.entity;

/**
 * A device bound to the user; hb_server is the IPv4 address of its heartbeat server as a number (first byte lowest).
 */
public class BindDevice {
    private String uuid;
    private int type;
    private int online;
    private long hb_server;
    private int hb_port;

    public String getUuid() {
        return uuid;
    }

    public int getType() {
        return type;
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
}
