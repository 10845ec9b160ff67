/*
 * Wraps the V2 registration check response. The constructor invokes createBy, which is empty, so
 * this class adds no state to its base.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserRegCheckV2Response;

public class CheckRegistV2Result extends PlatformApiResult<UserRegCheckV2Response> {

    public CheckRegistV2Result(UserRegCheckV2Response originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserRegCheckV2Response originObject) {

    }
}
