/*
 * Holds a location string, an IP address and an optional address; it is Serializable, so instances
 * can be passed as serialized objects.
 */
package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

public class LocationBaseInfo implements Serializable {
    private String location;
    private String ipAddress;
    private String address;

    public LocationBaseInfo() {
    }

    /**
     * Leaves address null.
     */
    public LocationBaseInfo(String location, String ipAddress) {
        this.location = location;
        this.ipAddress = ipAddress;
    }

    /**
     * Reuses the two-argument constructor, then adds the address; this is the only way address
     * gets set, since it has no setter.
     */
    public LocationBaseInfo(String location, String ipAddress, String address) {
        this(location, ipAddress);
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getAddress() {
        return address;
    }
}
