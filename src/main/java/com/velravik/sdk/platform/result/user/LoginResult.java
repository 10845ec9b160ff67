/*
 * Extracts the user id from a login response body into mUserId, which setUserId can later
 * overwrite.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserAuthResponse;

/**
 * 登陆结果
 */
public class LoginResult extends PlatformApiResult<UserAuthResponse> {

    private String mUserId;

    /**
     * mUserId is filled only when createBy runs, and this constructor does not call it.
     */
    public LoginResult(UserAuthResponse originObject) {
        super(originObject);

    }

    @Override
    public void createBy(UserAuthResponse originObject) {
        final UserAuthResponse.Body body = originObject.body;
        // A null body leaves mUserId unchanged.
        if (body != null) {
            mUserId = body.user_id;
        }
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }
}
