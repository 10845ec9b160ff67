package com.velravik.sdk.device.bean;

/**
 * A camera found by local search.
 */
public class LocalDevice {
    String device_id;

    /**
     * Only the id is kept, and there is no setter.
     */
    public String getDevice_id() {
        return device_id;
    }
}
