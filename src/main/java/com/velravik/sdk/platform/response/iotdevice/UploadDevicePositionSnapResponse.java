/*
 * Extends BaseResponse with one Body holding a single image_url string.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

public class UploadDevicePositionSnapResponse extends BaseResponse {

    public static class Body {
        public String image_url;
    }
    public Body body;
}
