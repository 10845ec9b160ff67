/*
 * Converts each per-channel state item in the reply into a CloudStateInfo built from device id,
 * channel number and a CloudState enum. createBy runs from the constructor, and the getter returns
 * the built list itself.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudStateResult extends PlatformApiResult<DeviceGetCloudStateResponse> {

    /**
     * Null unless the reply code was 0 and the body was non-null.
     */
    private List<CloudStateInfo> deviceStateInfos;

    public GetCloudStateResult(DeviceGetCloudStateResponse response) {
        super(response);
        createBy(response);
    }

    public List<CloudStateInfo> getCloudStates() {
        return deviceStateInfos;
    }

    @Override
    public void createBy(DeviceGetCloudStateResponse response) {
        List<DeviceGetCloudStateResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            deviceStateInfos = new ArrayList<>();
            for (DeviceGetCloudStateResponse.Body item : body) {
                // CloudState.getCloudState maps the raw state number to its enum.
                deviceStateInfos.add(new CloudStateInfo(item.device_id, item.chan_no, CloudState.getCloudState(item.state)));
            }
        }
    }
}
