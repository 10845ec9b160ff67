/*
 * Reply listing servers, each with a host string, int port, path and an int version.
 */
package com.velravik.sdk.platform.response.cloud;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetPayWebServersResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String server;
        public int port;
        public String path;
        public int version;
    }
}
