/*
 * Extends BaseResponse with one Body holding the reply's data as a single string.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetDeviceCustomDataResponse extends BaseResponse {

    public static class Body {
        public String data;
    }
    public Body body;
}
