/*
 * Builds a CheckUserDevPwdNil request. The constructor passes that command name and seq to
 * V5BaseRequest and keeps the caller's device ID list in the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class CheckUserDevPwdNilRequest extends V5BaseRequest {

    Body body;

    public CheckUserDevPwdNilRequest(int seq, List<String> device_ids) {
        super("CheckUserDevPwdNil", seq);
        body = new Body();
        body.device_ids = device_ids;
    }

    class Body {
        List<String> device_ids;
    }
}
