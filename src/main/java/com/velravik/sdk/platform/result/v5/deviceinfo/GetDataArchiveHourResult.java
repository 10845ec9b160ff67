/*
 * Copies the hourly archive response body into a DataArchiveHour holder with the device id,
 * cmd_id, cmd_offset and metric list; the holder stays null when the body is null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;

import java.util.List;

/**
 * 传感器按小时存档数据的返回包装类
 */
public class GetDataArchiveHourResult extends PlatformApiResult<GetDataArchiveHourResponse> {

    DataArchiveHour dataArchiveHour;

    public GetDataArchiveHourResult(GetDataArchiveHourResponse response) {
        super(response);
        createBy(response);
    }

    public static class DataArchiveHour {
        public String device_id;
        public String cmd_id;
        public int cmd_offset ;
        /**
         * The element type is taken from the daily response, so the assignment in createBy
         * compiles only because the hourly body's metric_data is assignable to this list type.
         */
        public List<GetDataArchiveDayResponse.Body.MetricData> metric_data;

        public class MetricData {
            long archive_time;
            float metric;

        }

    }

    @Override
    public void createBy(GetDataArchiveHourResponse response) {
        GetDataArchiveHourResponse.Body body = response.body;
        if (body != null) {
            dataArchiveHour =new DataArchiveHour();
            dataArchiveHour.device_id = body.device_id;
            dataArchiveHour.cmd_id = body.cmd_id;
            dataArchiveHour.cmd_offset = body.cmd_offset;
            // The same list object is shared with the response body rather than copied element by
            // element.
            dataArchiveHour.metric_data = body.metric_data;
        }
    }

}
