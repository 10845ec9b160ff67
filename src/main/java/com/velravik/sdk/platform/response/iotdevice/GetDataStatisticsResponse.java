package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDataStatisticsResponse extends BaseResponse {

    public static class Body {
        public String metric_data;
    }
    public Body body;

    public static class MetricData {
        public long archive_time;
        public String metric;
    }
}
