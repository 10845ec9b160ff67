/*
 * Converts the metric data of a statistics response into DataStatistics entries, each pairing an
 * archive time with its metric value, read through getDataStatisticsList.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.iotdevice.DataStatistics;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDataStatisticsResult extends PlatformApiResult<GetDataStatisticsResponse> {
    private List<DataStatistics> list;

    public GetDataStatisticsResult(GetDataStatisticsResponse response) {
        super(response);
        // The list is made after super(response) and never replaced, so each createBy call appends
        // to the same list.
        list = new ArrayList<>();
    }


    @Override
    public void createBy(GetDataStatisticsResponse response) {
        // A null response or null metric_data leaves the list empty; response.body itself is
        // assumed non-null.
        if (response != null && response.body.metric_data != null) {

            for (GetDataStatisticsResponse.MetricData metricData : response.body.metric_data) {
                DataStatistics statistics = new DataStatistics();
                statistics.setTime(metricData.archive_time);
                statistics.setValue(metricData.metric);
                list.add(statistics);
            }
        }
    }

    public List<DataStatistics> getDataStatisticsList() {
        return list;
    }


}
