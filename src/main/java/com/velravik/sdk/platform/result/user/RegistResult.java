/*
 * Wraps a registration response. The constructor calls createBy, but nothing is extracted, leaving
 * only the inherited state.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegResponse;

public class RegistResult extends PlatformApiResult<UserRegResponse> {

    public RegistResult(UserRegResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserRegResponse originObject) {

    }
}
