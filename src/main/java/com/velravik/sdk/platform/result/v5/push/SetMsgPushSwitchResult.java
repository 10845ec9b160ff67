/*
 * Result for setting the push switch; the constructor only calls the base class and createBy is
 * empty.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetMsgPushSwitchResult extends PlatformApiResult<BaseResponse> {
    public SetMsgPushSwitchResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {

    }
}
