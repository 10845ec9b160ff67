/*
 * Wraps the registration verification code response. The constructor runs createBy, which is
 * empty, so this class holds no state of its own.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegV2Response;

public class RegistGetVerificationCodeResult extends PlatformApiResult<UserRegV2Response> {

    public RegistGetVerificationCodeResult(UserRegV2Response originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserRegV2Response originObject) {

    }
}
