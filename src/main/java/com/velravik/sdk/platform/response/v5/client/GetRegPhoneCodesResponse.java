/*
 * Extends BaseResponse with a list of Body entries whose fields match
 * GetLoginPhoneCodesResponse.Body: is_default, flag_url, phone_code, phone_region and region_name.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetRegPhoneCodesResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public int is_default;
        public String flag_url;
        public String phone_code;
        public String phone_region;
        public String region_name;
    }
}
