/*
 * Copies the daily archive response body into a DataArchiveDay holder carrying the device id,
 * cmd_id, cmd_offset and metric list.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;

import java.util.List;

/**
 * 传感器按天存档数据的返回包装类
 */
public class GetDataArchiveDayResult extends PlatformApiResult<GetDataArchiveDayResponse> {

    DataArchiveDay dataArchiveDay;

    public GetDataArchiveDayResult(GetDataArchiveDayResponse response) {
        super(response);
        createBy(response);
    }

    public static class DataArchiveDay {
        public String device_id;
        public String cmd_id;
        public int cmd_offset ;
        public List<GetDataArchiveDayResponse.Body.MetricData> metric_data;

        public class MetricData {
            long archive_time;
            float metric;

        }

    }

    @Override
    public void createBy(GetDataArchiveDayResponse response) {
        GetDataArchiveDayResponse.Body body = response.body;
        // If the body is null no holder is created, and getDataArchiveDay returns null.
        if (body != null) {
            dataArchiveDay =new DataArchiveDay();
            dataArchiveDay.device_id = body.device_id;
            dataArchiveDay.cmd_id = body.cmd_id;
            dataArchiveDay.cmd_offset = body.cmd_offset;
            // Only the list reference is assigned, so the holder and the response body share one
            // list, and changes made through either are seen by both.
            dataArchiveDay.metric_data = body.metric_data;
        }
    }

    public DataArchiveDay getDataArchiveDay() {
        return dataArchiveDay;
    }



}
