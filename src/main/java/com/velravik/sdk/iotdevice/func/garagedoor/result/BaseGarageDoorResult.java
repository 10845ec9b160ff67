package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * Reply of the door to a GarageDoorRequest, parsed from its JSON.
 */
public class BaseGarageDoorResult {
    /**
     * Named as the JSON key; match it against the request's request_id.
     */
    protected int request_id;

    public int getRequestId() {
        return request_id;
    }

    public void setRequestId(int requestId) {
        this.request_id = requestId;
    }
}
