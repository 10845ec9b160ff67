package com.velravik.sdk.device.bean;

/**
 * One entry of a request list; it has no fields that must be present.
 */
public class WayPointInfo {
    /**
     * Always false, so an entry of this kind never counts as missing fields.
     */
    public boolean checkNull() {
        return false;
    }
}
