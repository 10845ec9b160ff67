/*
 * Typed result for SetSharedPermissionResponse with no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;

public class SetSharedPermissionResult extends PlatformApiResult<SetSharedPermissionResponse> {


    public SetSharedPermissionResult(SetSharedPermissionResponse response) {
        super(response);
        // createBy runs right after super, but its body is empty, so nothing is read from the
        // reply.
        createBy(response);
    }

    @Override
    public void createBy(SetSharedPermissionResponse response) {

    }

}
