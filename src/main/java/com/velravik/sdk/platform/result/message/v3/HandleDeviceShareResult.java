/*
 * Wraps the response to a device share handling request; createBy reads nothing from it, so the
 * class adds no state beyond what PlatformApiResult keeps.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * @hide
 */
public class HandleDeviceShareResult extends PlatformApiResult<BaseResponse> {

    public HandleDeviceShareResult(BaseResponse resBean) {
        super(resBean);
    }

    @Override
    public void createBy(BaseResponse resBean) {
        // do nothing
    }
}
