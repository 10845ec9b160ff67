/*
 * Reduces a device-lock response to one flag, computed in createBy while the constructor runs and
 * returned by isOpened().
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;

public class GetDeviceLockResult extends PlatformApiResult<GetDeviceLockResponse> {
    boolean isOpened;

    public GetDeviceLockResult(GetDeviceLockResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceLockResponse response) {
        // True only when a body exists and is_open_safe equals 1; a null body, or a value such as
        // 0 or 2, gives false.
        isOpened = response.body != null && response.body.is_open_safe==1?true:false;
    }

    public boolean isOpened() {
        return isOpened;
    }
}
