/*
 * Typed result for SetUserDevPwdResponse with no fields of its own; the constructor calls
 * createBy, whose body is empty.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;

public class SetUserDevPwdResult extends PlatformApiResult<SetUserDevPwdResponse> {

    public SetUserDevPwdResult(SetUserDevPwdResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetUserDevPwdResponse response) {

    }
}
