/*
 * Typed result for ResetUserDevPwdResponse with no fields of its own; createBy is empty and the
 * constructor does not call it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.ResetUserDevPwdResponse;

public class ResetUserDevPwdResult extends PlatformApiResult<ResetUserDevPwdResponse> {

    public ResetUserDevPwdResult(ResetUserDevPwdResponse response) {
        super(response);
    }

    @Override
    public void createBy(ResetUserDevPwdResponse response) {

    }
}
