package com.dorbevo.network.base.bean.entity;

/**
 * type: one of the DEVICE_UPDATE_TYPE_* codes; the firmware offered: its version, the full address
 * of its file and what it changes.
 */
public class UpdateVersionResult {
    private int type;
    private String version;
    /**
     * A full address, so it does not depend on the base URL setting.
     */
    private String url;
    private String description;

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
