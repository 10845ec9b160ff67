/*
 * Converts a GetDeviceOnlineInfoResponse into DeviceOnlineInfo objects, one per body element,
 * copying the device id and passing the online field through unchanged. Results go into the public
 * deviceOnlineInfos list in body order; there is no getter, so callers read the field directly.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse.GetDeviceOnlineInfo;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceOnlineInfoResult extends PlatformApiResult<GetDeviceOnlineInfoResponse> {

    public GetDeviceOnlineInfoResult(GetDeviceOnlineInfoResponse responseParams) {
        super(responseParams);
    }

    /**
     * Starts empty and createBy only appends to it, so it stays empty for a null response or an
     * empty body.
     */
    public List<DeviceOnlineInfo> deviceOnlineInfos = new ArrayList<>();

    @Override
    public void createBy(GetDeviceOnlineInfoResponse responseParams) {
        // A null response returns early and adds nothing.
        if (responseParams == null) {
            return;
        }
        List<GetDeviceOnlineInfo> getDeviceOnlineInfos = responseParams.body;
        // An empty body also returns early with the list unchanged.
        if (getDeviceOnlineInfos.isEmpty()) {
            return;
        }
        // Each body element adds one entry, so a body of two elements gives two entries in the
        // same order.
        for (GetDeviceOnlineInfo getDeviceOnlineInfo : getDeviceOnlineInfos) {
            DeviceOnlineInfo deviceOnlineInfo = new DeviceOnlineInfo();
            deviceOnlineInfo.setDeviceId(getDeviceOnlineInfo.device_id);
            deviceOnlineInfo.setOnlineType(getDeviceOnlineInfo.online);
            deviceOnlineInfos.add(deviceOnlineInfo);
        }
    }
}
