package com.velravik.sdk.platform.cache;

/**
 * A device row kept by DeviceDao; the database columns are the field names.
 */
public class DbDevice {
    private int id;
    private String deviceid;
    private String likeName;
    private String template;
    private String euid;

    /**
     * There is no getter for id or likeName.
     */
    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * Spelled setLikename, but it writes likeName, which is also the column name.
     */
    public void setLikename(String likeName) {
        this.likeName = likeName;
    }

    public String getTemplate() {
        return template;
    }

    public String getEuid() {
        return euid;
    }
}
