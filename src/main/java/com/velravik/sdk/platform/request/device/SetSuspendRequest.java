/*
 * Builds a V5 "SetSuspend" request for one device, storing the SuspendLevel as its getLevel()
 * integer; a null level throws NullPointerException in the constructor.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;

public class SetSuspendRequest extends V5BaseRequest {
    public SetSuspendRequest(int requestId, String device_id, SuspendLevel level) {
        super("SetSuspend", requestId);
        body.device_id = device_id;
        body.level = level.getLevel();
    }

    class Body{
        public String device_id;
        /**
         * Holds the numeric form of the level, not the enum itself.
         */
        public int level;
    }

    private Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
