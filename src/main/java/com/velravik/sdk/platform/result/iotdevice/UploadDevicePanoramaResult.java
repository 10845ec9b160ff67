/*
 * Reads the uploaded panorama's image URL and takes as md5 the last piece of the URL after
 * splitting it on "md5=".
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;

public class UploadDevicePanoramaResult extends PlatformApiResult<UploadDevicePanoramaResponse> {

    public String image_url;
    public String md5;


    public UploadDevicePanoramaResult(UploadDevicePanoramaResponse response) {
        super(response);
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getImageMd5() {
        return md5;
    }

    @Override
    public void createBy(UploadDevicePanoramaResponse response) {
        if (response != null) {
            image_url = response.body.image_url;
            // image_url must be non-null. For example, "a.jpg?md5=abc" splits into "a.jpg?" and
            // "abc", so md5 is "abc". A URL ending in "md5=" yields one piece because split drops
            // trailing empty strings, so md5 stays null.
            String[] urls = image_url.split("md5=");
            if (urls.length >= 2) {
                md5 = urls[urls.length - 1];
            }
        }
    }
}
