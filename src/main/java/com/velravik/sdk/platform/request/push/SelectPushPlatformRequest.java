/*
 * Builds a "SelectPushPlatform" request from the app version, phone type, location and the list of
 * supported push platform codes. Each argument is copied unchanged into the body.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 [req]
 *req_name:”SelectPushPlatform”
 *seq:0
 [body]
 *device_id:0
 version:”设备软件版本号”
 phone_type:"Oppo"
 *location:″ID″,
    supported_platform:
 [platform]
 1
 2
 */
public class SelectPushPlatformRequest extends V5BaseRequest {

    public Body body = new Body();

    public SelectPushPlatformRequest(int seq,String version, String phoneType,String location,List<Integer> platforms) {
        super("SelectPushPlatform", seq);
        this.body.version = version;
        this.body.phone_type = phoneType;
        this.body.location = location;
        // The list is held by reference, so changing it after construction changes what the body
        // carries.
        this.body.supported_platform = platforms;
    }

    public class Body {
        public String version;
        public String phone_type;
        public String location;
        public List<Integer> supported_platform;
    }
}
