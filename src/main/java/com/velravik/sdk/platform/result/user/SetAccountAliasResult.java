/*
 * Wraps the response to setting the account alias. The constructor runs createBy, which extracts
 * nothing, so only inherited members carry data.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.UserSetLikeNameResponse;

public class SetAccountAliasResult extends PlatformApiResult<UserSetLikeNameResponse> {

    public SetAccountAliasResult(UserSetLikeNameResponse originObject) {
        super(originObject);
        createBy(originObject);
    }

    @Override
    public void createBy(UserSetLikeNameResponse originObject) {

    }
}
