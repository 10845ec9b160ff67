/*
 * Builds the UploadDevicePanorama request carrying a device id, image data and the image's MD5
 * string. The constructor copies them into body and computes nothing, so the caller must supply a
 * matching MD5.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UploadDevicePanoramaRequest extends V5BaseRequest {
    public Body body = new Body();

    public UploadDevicePanoramaRequest(int seq_id, String device_id, String image_md5, String image_data) {
        super("UploadDevicePanorama", seq_id);
        body.device_id = device_id;
        body.image_md5 = image_md5;
        body.image_data = image_data;

    }

    public class Body {
        public String device_id;
        public String image_data;
        public String image_md5;

    }
}
