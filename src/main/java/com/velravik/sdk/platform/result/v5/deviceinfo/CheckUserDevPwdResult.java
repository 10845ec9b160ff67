/*
 * Reads the single boolean result from the password-check response body into isAllowed; when the
 * body is null the field keeps Java's default false, so isAllowed() then reports false.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;

/**
 * The type Check user dev pwd result.
 */
public class CheckUserDevPwdResult extends PlatformApiResult<CheckUserDevPwdResponse> {

    private boolean isAllowed;

    public CheckUserDevPwdResult(CheckUserDevPwdResponse response) {
        super(response);
        createBy(response);

    }

    @Override
    public void createBy(CheckUserDevPwdResponse response) {
        CheckUserDevPwdResponse.Body body = response.body;
        if (body != null) {
            isAllowed = body.result;
        }
    }

    public boolean isAllowed() {
        return isAllowed;
    }
}
