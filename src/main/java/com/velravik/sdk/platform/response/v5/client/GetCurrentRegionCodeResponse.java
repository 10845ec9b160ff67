/*
 * Extends BaseResponse with a list of Body entries, each combining region_code, region_name and
 * flag_url with phone_code, phone_code_lan, location and ipaddr strings.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetCurrentRegionCodeResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String flag_url;
        public String ipaddr;
        public String location;
        public String phone_code;
        public String phone_code_lan;
        public String region_code;
        public String region_name;
    }
}
