/*
 * Builds a SetSuspend request for one device, storing the SuspendLevel as the int from getLevel().
 * verifyParameters is overridden to always return true.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;

/**
 * <p>
 * Description: 设置设别休眠
 */

public class SetSuspendRequest extends V5BaseRequest {

    private Body body;

    public SetSuspendRequest(int seq, String device_id, SuspendLevel level) {
        super("SetSuspend", seq);
        body = new Body();
        body.device_id = device_id;
        // A null level throws NullPointerException here, before the body is complete.
        body.level = level.getLevel();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        public String device_id;
        public int level;
    }

}
