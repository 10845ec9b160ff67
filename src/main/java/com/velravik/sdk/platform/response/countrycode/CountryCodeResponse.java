/*
 * Extends BaseResponse with a list of Body entries, each holding region_name, region_code,
 * flag_url, phone_code and the int is_default.
 */
package com.velravik.sdk.platform.response.countrycode;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class CountryCodeResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String region_name;
        public String region_code;
        public String flag_url;
        public String phone_code;
        public int is_default;
    }
}
