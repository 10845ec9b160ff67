package com.velravik.sdk.netport;

import java.util.ArrayList;
import java.util.List;

/**
 * Usable and failed ports of one network, kept in memory by NetPortCache.
 */
class NetPortEntity {
    private String ssid;
    private final List<Integer> usablePorts = new ArrayList<>();
    private final List<Integer> unusablePorts = new ArrayList<>();

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Returns the live list, not a copy; editing it changes this entity.
     */
    public List<Integer> getUsablePorts() {
        return usablePorts;
    }

    public List<Integer> getUnusablePorts() {
        return unusablePorts;
    }
}
