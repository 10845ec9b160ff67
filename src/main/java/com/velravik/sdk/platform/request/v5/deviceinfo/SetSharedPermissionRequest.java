/*
 * Builds a SetSharedPermission request naming a shared user, a shared device and a permission, all
 * as plain strings, in a body field declared public.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSharedPermissionRequest extends V5BaseRequest {
    public Body body;

    public SetSharedPermissionRequest(int seq, String shared_user, String shared_device, String permission) {
        super("SetSharedPermission", seq);

        body = new Body();

        body.shared_user = shared_user;
        body.shared_device = shared_device;
        body.permission = permission;
    }

    class Body{
        String shared_user;
        String shared_device;
        String permission;
    }
}
