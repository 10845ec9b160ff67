package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceBatteryStatusResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public long battery_size;
        public String battery_free;
        public String standby_power;
        public String work_power;
        public long update_time;
        public int status;
    }
}
