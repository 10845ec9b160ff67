/*
 * Converts each item of the record list reply into a CloudRecord entity, keeping reply order.
 * createBy does the conversion from the constructor, and getCloudRecordList returns the built list
 * itself, not a copy.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudRecordListResult extends PlatformApiResult<UserDeviceRecordListResponse> {

    /**
     * Null unless the reply code was 0 and the body was non-null; an empty body gives an empty
     * list.
     */
    private List<CloudRecord> list;

    public GetCloudRecordListResult(UserDeviceRecordListResponse response) {
        super(response);
        createBy(response);
    }


    public List<CloudRecord> getCloudRecordList() {
        return list;
    }

    @Override
    public void createBy(UserDeviceRecordListResponse response) {
        List<UserDeviceRecordListResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            list = new ArrayList<>();
            for (UserDeviceRecordListResponse.Body item : body) {
                CloudRecord cloudRecord = new CloudRecord();
                cloudRecord.setDeviceId(item.device_id);
                cloudRecord.setChannel(item.chan_no);
                cloudRecord.setStartTime(item.start_time);
                cloudRecord.setLength(item.time_len);
                // record_type becomes its enum through CloudRecordType.getCloudRecordType, while
                // chan_no and time_len fill channel and length above.
                cloudRecord.setType(CloudRecordType.getCloudRecordType(item.record_type));
                list.add(cloudRecord);
            }
        }
    }
}
