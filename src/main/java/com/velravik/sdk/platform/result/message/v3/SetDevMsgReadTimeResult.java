/*
 * Wraps the response to setting a device's message read time; createBy is empty, so no data is
 * taken from the response beyond what PlatformApiResult keeps.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * @hide
 */
public class SetDevMsgReadTimeResult extends PlatformApiResult<BaseResponse> {

    public SetDevMsgReadTimeResult(BaseResponse resBean) {
        super(resBean);
    }

    @Override
    public void createBy(BaseResponse resBean) {

    }
}
