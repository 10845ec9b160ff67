/*
 * Converts each play-info item in the reply into a CloudRecordPlayInfo entity in reply order,
 * giving callers storage site, path, offset, video and audio types, bucket, host and timing per
 * record. createBy runs from the constructor and the getter returns the built list directly.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.RecordStoreSite;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudRecordPlayInfoResult extends PlatformApiResult<UserDeviceGetRecordInfoResponse> {

    /**
     * Null unless the reply code was 0 and the body was non-null; an empty body yields an empty
     * list.
     */
    private List<CloudRecordPlayInfo> list;

    public GetCloudRecordPlayInfoResult(UserDeviceGetRecordInfoResponse response) {
        super(response);
        createBy(response);
    }


    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return list;
    }


    @Override
    public void createBy(UserDeviceGetRecordInfoResponse response) {
        List<UserDeviceGetRecordInfoResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            list = new ArrayList<>();
            for (UserDeviceGetRecordInfoResponse.Body item : body) {
                CloudRecordPlayInfo cloudRecord = new CloudRecordPlayInfo();
                // save_site is mapped to a RecordStoreSite enum; the other fields are copied
                // straight across, renamed where needed, for example host_name to host and
                // record_version to version.
                cloudRecord.setSite(RecordStoreSite.getRecordStoreSite(item.save_site));
                cloudRecord.setPath(item.save_path);
                cloudRecord.setOffset(item.pos_offset);
                cloudRecord.setVideoType(item.video_type);
                cloudRecord.setAudioType(item.audio_type);
                cloudRecord.setBucket(item.bucket);
                cloudRecord.setHost(item.host_name);
                cloudRecord.setPath(item.save_path);
                cloudRecord.setVersion(item.record_version);
                cloudRecord.setFileIndex(item.file_index);
                cloudRecord.setStartTime(item.start_time);
                cloudRecord.setTimeLen(item.time_len);
                list.add(cloudRecord);
            }
        }
    }
}
