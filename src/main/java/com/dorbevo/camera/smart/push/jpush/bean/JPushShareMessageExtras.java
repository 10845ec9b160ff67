/*
 * Read-only holder of a device-share push: the account, device, uuid and status fields are private
 * with no setters, so only a reflective JSON parser fills them.
 */
package com.dorbevo.camera.smart.push.jpush.bean;

/**
 * Push extras of a device share: status 2 rejected, 3 accepted.
 */
public class JPushShareMessageExtras extends JPushMessageBaseExtras {
    private String account;
    private String device;
    private String uuid;
    private int status;

    public String getAccount() {
        return account;
    }

    public String getDevice() {
        return device;
    }

    public String getUuid() {
        return uuid;
    }

    public int getStatus() {
        return status;
    }
}
