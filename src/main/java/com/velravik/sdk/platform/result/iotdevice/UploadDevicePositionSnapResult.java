/*
 * Keeps the image URL returned when a device position snapshot is uploaded; the constructor fills
 * it by calling createBy.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePositionSnapResponse;

public class UploadDevicePositionSnapResult extends PlatformApiResult<UploadDevicePositionSnapResponse> {
    String imageUrl;

    public UploadDevicePositionSnapResult(UploadDevicePositionSnapResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UploadDevicePositionSnapResponse response) {
        // The response must be non-null; a null body leaves imageUrl null.
        if (response.body != null) {
            imageUrl = response.body.image_url;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
