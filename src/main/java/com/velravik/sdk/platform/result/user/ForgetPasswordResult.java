/*
 * Wraps the forgot-password response. The constructor runs createBy, which does nothing, so any
 * data comes from inherited PlatformApiResult members.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;

public class ForgetPasswordResult extends PlatformApiResult<UserForgetPwdResponse> {

    public ForgetPasswordResult(UserForgetPwdResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserForgetPwdResponse originObject) {

    }
}
