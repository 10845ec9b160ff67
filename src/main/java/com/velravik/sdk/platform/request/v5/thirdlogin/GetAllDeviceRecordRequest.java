package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the terminal devices the account has signed in from; no body.
 */
public class GetAllDeviceRecordRequest extends V5BaseRequest {

    public GetAllDeviceRecordRequest() {
        // Only the command name identifies this request; nothing else is set.
        super("TerminalDeviceList");
    }
}
