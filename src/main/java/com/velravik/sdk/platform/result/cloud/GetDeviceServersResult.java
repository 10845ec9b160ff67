/*
 * Wraps the device servers reply; the constructor calls createBy right after the base constructor,
 * and createBy reads the body and code without storing either.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;

import java.util.List;

public class GetDeviceServersResult extends PlatformApiResult<GetDeviceServersResponse> {
    public GetDeviceServersResult(GetDeviceServersResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceServersResponse response) {
        List<GetDeviceServersResponse.Body> body = response.body;
        response.getCode();

    }

}
