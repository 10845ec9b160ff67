/*
 * Builds the UserAgreementCheck call with a caller-supplied app language; unlike
 * AcceptUserAgreementRequest, it takes the language as an argument instead of reading the system
 * setting.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserAgreementCheckRequest extends V5BaseRequest {
    public UserAgreementCheckRequest.Body body = new UserAgreementCheckRequest.Body();

    public UserAgreementCheckRequest(int clientSeq, String app_lang) {
        super("UserAgreementCheck", clientSeq);
        body.app_lang = app_lang;
    }

    private class Body {
        public String app_lang;
    }
}
