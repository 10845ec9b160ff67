package com.velravik.sdk.device.service;

/**
 * Base of every command request. A request whose required fields are missing overrides checkNull.
 */
public class BaseCmdRequest {
    /**
     * By default no required field counts as missing.
     */
    public boolean checkNull() {
        return false;
    }
}
