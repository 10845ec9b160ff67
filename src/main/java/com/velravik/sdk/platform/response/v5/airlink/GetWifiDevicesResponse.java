/*
 * Extends BaseResponse with one Body whose devices field is a list of strings.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetWifiDevicesResponse extends BaseResponse {

    public static class Body {
        public List<String> devices;
    }
    public Body body;
}
