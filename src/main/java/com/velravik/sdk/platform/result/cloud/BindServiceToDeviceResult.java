/*
 * Wraps the reply to binding a service to a device; the constructor calls createBy right after the
 * base constructor, and createBy reads no fields from the response.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;

public class BindServiceToDeviceResult extends PlatformApiResult<BindServiceToDeviceResponse> {
    public BindServiceToDeviceResult(BindServiceToDeviceResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(BindServiceToDeviceResponse response) {
    }

}
