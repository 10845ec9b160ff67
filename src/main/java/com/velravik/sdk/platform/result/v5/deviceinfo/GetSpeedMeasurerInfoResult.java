/*
 * Keeps the device id and the upstream and downstream speed-measurement URLs from the first entry
 * of the response body. When the body list is null or empty, createBy leaves all three fields
 * null; entries after the first are ignored.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.GetSpeedMeasurerInfoResponse;

public class GetSpeedMeasurerInfoResult extends PlatformApiResult<GetSpeedMeasurerInfoResponse> {

    private String deviceId;
    private String upstreamUrl;
    private String downstreamUrl;

    public GetSpeedMeasurerInfoResult(GetSpeedMeasurerInfoResponse original) {
        super(original);
        createBy(original);
    }

    @Override
    public void createBy(GetSpeedMeasurerInfoResponse v5Response) {
        if (v5Response.body != null && v5Response.body.size() > 0) {
            GetSpeedMeasurerInfoResponse.SpeedMeasurerInfo info = v5Response.body.get(0);
            deviceId = info.device_id;
            upstreamUrl = info.upstream_url;
            downstreamUrl = info.downstream_url;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUpstreamUrl() {
        return upstreamUrl;
    }

    public String getDownstreamUrl() {
        return downstreamUrl;
    }
}
