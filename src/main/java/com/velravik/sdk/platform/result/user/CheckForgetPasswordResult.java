/*
 * Wraps the forgot-password check response. The constructor runs createBy, which extracts nothing,
 * so only inherited PlatformApiResult members carry data.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserForgetPwdCheckResponse;

public class CheckForgetPasswordResult extends PlatformApiResult<UserForgetPwdCheckResponse> {

    public CheckForgetPasswordResult(UserForgetPwdCheckResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserForgetPwdCheckResponse originObject) {

    }
}
