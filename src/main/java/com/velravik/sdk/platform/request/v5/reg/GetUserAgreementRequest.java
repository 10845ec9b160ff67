/*
 * Builds a GetUserAgreement request whose body carries only the caller's language code, unchanged.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUserAgreementRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetUserAgreementRequest(int seq, String app_lang) {
        super("GetUserAgreement", seq);
        body.app_lang = app_lang;
    }

    public class Body {
        public String app_lang;
    }
}
