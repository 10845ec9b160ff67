/*
 * Builds the "ListDeviceSharer" V4 request for a user; its Body has no fields, and
 * verifyParameters always returns true.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class ListDeviceSharerRequest extends V4BaseRequest{
    public ListDeviceSharerRequest(int user_id) {
        super("ListDeviceSharer", user_id);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body = new Body();
    public class Body{
    }
}
