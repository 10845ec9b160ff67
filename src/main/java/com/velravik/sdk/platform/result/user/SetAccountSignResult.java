/*
 * Wraps the response to setting the account sign. The constructor invokes createBy, which does
 * nothing, so any data comes from the inherited members.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserSetSignResponse;

public class SetAccountSignResult extends PlatformApiResult<UserSetSignResponse> {

    public SetAccountSignResult(UserSetSignResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserSetSignResponse originObject) {

    }
}
