/*
 * Lists battery readings per device_id: battery_size and battery_free, standby_power and
 * work_power, an int status code and an update_time held as a long. Every reading is a plain int,
 * so fractional values cannot be represented.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceBatteryStatusResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public int battery_size;
        public int battery_free;
        public int standby_power;
        public int work_power;
        public long update_time;
        public int status;
    }
}
