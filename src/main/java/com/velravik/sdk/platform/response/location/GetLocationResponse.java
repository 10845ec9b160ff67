/*
 * Extends BaseResponse with a list of Body entries, each holding location, ipaddr and address
 * strings.
 */
package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetLocationResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String location;
        public String ipaddr;
        public String address;
    }
}
