/*
 * Returns a list of pull_url strings, each tagged with an int watch_type.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetWatchUrlResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int watch_type;
        public String pull_url;
    }
}
