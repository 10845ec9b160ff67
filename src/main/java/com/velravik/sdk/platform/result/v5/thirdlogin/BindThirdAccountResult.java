/*
 * Keeps the third-party bind response through the base class; the constructor then runs createBy,
 * which copies nothing, so no extra state exists here.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;

public class BindThirdAccountResult extends PlatformApiResult<BindThirdAccountResponse> {
    

    public BindThirdAccountResult(BindThirdAccountResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(BindThirdAccountResponse response) {

    }
}
