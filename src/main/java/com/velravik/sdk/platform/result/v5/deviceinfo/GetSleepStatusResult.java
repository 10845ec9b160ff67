/*
 * Converts sleep-status entries into DeviceOnlineInfo records, each pairing a device id with an
 * OnlineType mapped from the raw online value. The constructor only creates the empty list.
 * Records are appended each time createBy is called, so the list grows across calls rather than
 * being replaced.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSleepStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSleepStatusResult extends PlatformApiResult<GetSleepStatusResponse> {
    public class DeviceOnlineInfo {
        public String device_id;
        public OnlineType onlineType;
    }

    private List<DeviceOnlineInfo> onlineInfos;

    public GetSleepStatusResult(GetSleepStatusResponse original) {
        super(original);
        onlineInfos = new ArrayList<>();
    }

    public List<DeviceOnlineInfo> getOnlineInfos() {
        return onlineInfos;
    }

    @Override
    public void createBy(GetSleepStatusResponse v5Response) {
        for (GetSleepStatusResponse.Body body : v5Response.body) {
            DeviceOnlineInfo info = new DeviceOnlineInfo();
            info.device_id = body.device_id;
            info.onlineType = OnlineType.getOnlineType(body.online);
            onlineInfos.add(info);
        }
    }
}
