/*
 * Extends BaseResponse with a list of Body entries holding country_code, phone_code,
 * phone_code_lan and the int is_check.
 */
package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetSupportCountryResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String country_code;
        public String phone_code;
        public String phone_code_lan;
        public int is_check;
    }
}
