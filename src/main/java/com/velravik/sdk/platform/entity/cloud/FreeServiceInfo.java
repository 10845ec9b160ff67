/*
 * Groups a package id and its expiry time with the list of FreeService items it contains.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

public class FreeServiceInfo {
    private String packageId;

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
    private long expireTime;

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
    private List<FreeService> freeServices;

    /**
     * Keeps the list reference itself rather than a copy, so later changes to the caller's list
     * show here.
     */
    public void setFreeServices(List<FreeService> freeServices) {
        this.freeServices = freeServices;
    }
}
