/*
 * Read-only view of three battery values. has_battery_size is a separate flag beside battery_size
 * and battery_free. Unassigned fields read as false or 0.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBatteryStatusResponse extends BaseCmdResponse {
    boolean has_battery_size;
    int battery_size;
    int battery_free;

    public boolean isHas_battery_size() {
        return has_battery_size;
    }

    public int getBattery_size() {
        return battery_size;
    }

    public int getBattery_free() {
        return battery_free;
    }
}
