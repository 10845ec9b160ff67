/*
 * Wraps the verification code check response. The constructor calls createBy, whose empty body
 * leaves only the inherited PlatformApiResult state.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.VerifyUserNameResponse;

public class CheckVerificationCodeResult extends PlatformApiResult<VerifyUserNameResponse> {

    public CheckVerificationCodeResult(VerifyUserNameResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(VerifyUserNameResponse originObject) {

    }
}
