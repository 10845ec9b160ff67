/*
 * Wraps the set-home-area response as a PlatformApiResult; createBy reads no fields, so it adds no
 * state beyond the base class.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;

public class SetHomeAreaResult extends PlatformApiResult<SetHomeAreaResponse>{
    public SetHomeAreaResult(SetHomeAreaResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetHomeAreaResponse response) {

    }
}
