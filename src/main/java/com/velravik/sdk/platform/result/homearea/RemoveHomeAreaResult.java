/*
 * Wraps the remove-home-area response as a PlatformApiResult; createBy reads no fields, so the
 * result holds only what the base class keeps.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;

public class RemoveHomeAreaResult extends PlatformApiResult<RemoveHomeAreaResponse>{
    public RemoveHomeAreaResult(RemoveHomeAreaResponse response) {
        super(response);
    }

    @Override
    public void createBy(RemoveHomeAreaResponse response) {

    }
}
