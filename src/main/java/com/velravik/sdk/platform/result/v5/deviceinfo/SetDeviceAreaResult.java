/*
 * Typed result for SetDeviceAreaResponse with no fields of its own; the constructor calls
 * createBy, whose body is empty.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;

public class SetDeviceAreaResult extends PlatformApiResult<SetDeviceAreaResponse> {
    public SetDeviceAreaResult(SetDeviceAreaResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(SetDeviceAreaResponse response) {

    }
}
