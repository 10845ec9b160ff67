/*
 * The constructor hands the response to the base class only, and createBy reads nothing, so no
 * duration data is kept here.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;

/**
 * @hide
 * 设置设备推送时长
 *
 */
public class SetPushDurationResult extends PlatformApiResult<SetPushDurationResponse> {
    public SetPushDurationResult(SetPushDurationResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetPushDurationResponse response) {

    }
}
