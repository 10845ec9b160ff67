/*
 * Reads a panorama image URL from the response and takes the 32 characters that follow the first
 * "md5=" in it as the image hash.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;

public class GetDevicePanoramaResult extends PlatformApiResult<GetDevicePanoramaResponse> {

    public String image_url;
    public String md5;


    public GetDevicePanoramaResult(GetDevicePanoramaResponse response) {
        super(response);
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getImageMd5() {
        return md5;
    }


    @Override
    public void createBy(GetDevicePanoramaResponse response) {
        if (response != null) {
            image_url = response.body.url;
            if ( ! TextUtils.isEmpty(image_url)) {
                int indexOfMD5 = image_url.indexOf("md5=");
                int lengthOfMD5 = "md5=".length();
                // The length check needs room for all 32 characters. With md5= at index 10, the
                // URL must be at least 10+4+32=46 long, and md5 takes characters 14 to 45. A
                // shorter tail or no marker leaves md5 null.
                if (indexOfMD5 >= 0 && image_url.length() >= indexOfMD5 + lengthOfMD5 + 32) {
                    md5 = image_url.substring(indexOfMD5 + lengthOfMD5, indexOfMD5 + lengthOfMD5 + 32);
                }
            }
        }
    }
}
