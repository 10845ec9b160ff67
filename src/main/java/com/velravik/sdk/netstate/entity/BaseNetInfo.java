/*
 * Shared base of network snapshots; the subclass builders write the protected type and ssid fields
 * directly.
 */
package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;

public class BaseNetInfo {
    protected NetType type;
    protected String ssid;

    public void setType(NetType type) {
        this.type = type;
    }

    public String getSsid() {
        return ssid;
    }
}
