package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDataArchiveDayResponse extends BaseResponse {
    public Body body;

    public static class Body {

        public static class MetricData {
        }
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        public String metric_data;
    }
}
