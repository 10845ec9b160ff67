/*
 * Reply with the user agreement: its body gives an agreement version string and three URLs, all
 * kept as the raw JSON strings.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetUserAgreementResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String agreement_ver;
        public String agreement_url_scroll;
        public String agreement_term_url;
        public String agreement_privacy_url;
    }
}
