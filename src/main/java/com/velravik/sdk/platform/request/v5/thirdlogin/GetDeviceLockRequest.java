package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Reads the account settings, which hold the safety-lock flag; no body.
 */
public class GetDeviceLockRequest extends V5BaseRequest {

    public GetDeviceLockRequest() {
        // The command is GetUserSetting, not a lock-specific one.
        super("GetUserSetting");
    }
}
