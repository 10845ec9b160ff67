/*
 * Wraps the Wi-Fi password response without transforming it: createBy, called by the constructor,
 * stores the response object as it is, and getResponse returns that same reference.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;

public class GetDeviceWifiResult extends PlatformApiResult<GetDeviceWifiPassResponse> {

    protected GetDeviceWifiPassResponse mResponse;

    public GetDeviceWifiResult(GetDeviceWifiPassResponse original) {
        super(original);
        createBy(original);
    }

    @Override
    public void createBy(GetDeviceWifiPassResponse response) {
        mResponse = response;
    }

    public GetDeviceWifiPassResponse getResponse() {
        return mResponse;
    }
}
