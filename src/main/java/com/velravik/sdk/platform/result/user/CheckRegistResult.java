/*
 * Wraps the registration check response. The constructor calls createBy, but its body is empty, so
 * no fields are extracted.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegCheckResponse;

public class CheckRegistResult extends PlatformApiResult<UserRegCheckResponse> {

    public CheckRegistResult(UserRegCheckResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserRegCheckResponse originObject) {

    }
}
