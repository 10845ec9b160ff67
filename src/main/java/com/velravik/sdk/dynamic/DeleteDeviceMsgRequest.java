/*
 * Builds the "DeleteDeviceMsg" request: the base class gets the operation name and request id, and
 * the body names the device, the merge group and the message times.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteDeviceMsgRequest extends V5BaseRequest {

    private Body body = new Body();

    public DeleteDeviceMsgRequest(int requestId, String deviceId, String mergeId, List<Long> msgIdList) {
        super("DeleteDeviceMsg", requestId);
        body.device_id = deviceId;
        body.merge_id = mergeId;
        // The given list reference is stored as create_times and is not copied, so later changes
        // to it show in the request.
        body.create_times = msgIdList;
    }

    class Body {
        public String device_id;
        public String merge_id;
        List<Long> create_times;
    }
}
