/*
 * Builds a GetWatchUrl request for one device and one URL type.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Description: 查询设备的视频流地址
 */

public class GetWatchUrlRequest extends V5BaseRequest {
    private Body body;

    public GetWatchUrlRequest(int seq, String device_id, int urlType) {
        super("GetWatchUrl", seq);

        body = new Body();
        body.device_id = device_id;
        // The single urlType is wrapped in a one-element array, so 2 becomes [2], because the body
        // field holds an array.
        body.url_type = new int[]{urlType};
    }

    class Body {
        String device_id;
        int[] url_type;
    }
}
