/*
 * Typed result for SetLocationResponse with no fields of its own; createBy is empty and the
 * constructor does not call it.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;

public class SetLocationResult extends PlatformApiResult<SetLocationResponse> {
    public SetLocationResult(SetLocationResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetLocationResponse response) {

    }
}
