/*
 * Maps each device id in the reply to a CloudRecordStorageType; the constructor builds the map
 * through createBy and the getter returns that same map.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckDeviceStreamTypeResult extends PlatformApiResult<CheckDeviceStreamTypeResponse> {

    /**
     * Stays null when the reply code is non-zero or the body is null.
     */
    private Map<String, CloudRecordStorageType> streamType;

    public CheckDeviceStreamTypeResult(CheckDeviceStreamTypeResponse response) {
        super(response);
        createBy(response);
    }


    public Map<String, CloudRecordStorageType> getCheckDeviceStream() {
        return streamType;
    }


    @Override
    public void createBy(CheckDeviceStreamTypeResponse response) {
        List<CheckDeviceStreamTypeResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            streamType = new HashMap<>();
            for (CheckDeviceStreamTypeResponse.Body item : body) {
                // is_stream 1 maps to STREAM_STORAGE and any other value, such as 0 or 2, to
                // FILE_STORAGE; a repeated device id keeps the last entry.
                streamType.put(item.device_id, item.is_stream == 1 ? CloudRecordStorageType.STREAM_STORAGE : CloudRecordStorageType.FILE_STORAGE);
            }
        }
    }
}
