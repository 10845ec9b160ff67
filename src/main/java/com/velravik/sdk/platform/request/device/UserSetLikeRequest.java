/*
 * Builds a V3 "UserSetLike" request for one device, storing the CollectionType as its getNum()
 * integer in the active field.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.device.CollectionType;

/**
 * <pre>
 *         desc : 修改用户收藏夹
 * </pre>
 */

public class UserSetLikeRequest extends V3BaseRequest {
    public UserSetLikeRequest(int requestId, String device_id, CollectionType collection_type) {
        super("UserSetLike",requestId);
        body.device_id = device_id;
        // A null collection type throws NullPointerException here.
        body.active = collection_type.getNum();
    }

    private class Body{
        public String device_id;
        public int active;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
