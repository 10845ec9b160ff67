/*
 * Holds one body for a device and cmd_id with an int cmd_offset and a metric_data list, where each
 * sample pairs a long archive_time with a float metric. GetDataArchiveHourResponse reuses this
 * whole shape.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetDataArchiveDayResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        public List<MetricData> metric_data;

        public static class MetricData {
            public long archive_time;
            public float metric;
        }
    }
}
