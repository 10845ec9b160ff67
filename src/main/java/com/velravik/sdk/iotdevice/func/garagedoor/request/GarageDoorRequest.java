package com.velravik.sdk.iotdevice.func.garagedoor.request;

/**
 * JSON sent to the door as extend data; the reply echoes request_id.
 */
public class GarageDoorRequest {
    /**
     * Field names are the JSON keys, so renaming request_id or device_id changes what the door
     * receives.
     */
    private String method;
    private int request_id;
    private Body body;

    public GarageDoorRequest(String method, int requestId, Body body) {
        this.method = method;
        this.request_id = requestId;
        this.body = body;
    }

    public static class Body {
        private String device_id;

        public Body(String deviceId) {
            this.device_id = deviceId;
        }
    }
}
