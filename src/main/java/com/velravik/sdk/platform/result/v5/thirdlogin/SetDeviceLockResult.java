/*
 * Keeps the lock-setting response through the base class; the constructor then calls createBy,
 * which reads nothing, so this result adds no state.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;

public class SetDeviceLockResult extends PlatformApiResult<SetDeviceLockResponse> {
    

    public SetDeviceLockResult(SetDeviceLockResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetDeviceLockResponse response) {

    }
}
