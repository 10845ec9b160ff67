/*
 * Copies the custom data string from the response body into the public data field. A null response
 * leaves data null; a non-null response is expected to carry a body.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;

public class GetDeviceCustomDataResult extends PlatformApiResult<GetDeviceCustomDataResponse> {
    public String data;

    public GetDeviceCustomDataResult(GetDeviceCustomDataResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDeviceCustomDataResponse response) {
        if (response != null) {
            data = response.body.data;
        }
    }
}
