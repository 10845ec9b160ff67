/*
 * Exposes video_quality as a raw int, which is 0 when never assigned.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetVideoQualityResponse extends BaseCmdResponse {
    int video_quality;

    public int getVideo_quality() {
        return video_quality;
    }
}
