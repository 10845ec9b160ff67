/*
 * Builds a UserRegCheck request from the caller's registration details plus the system language.
 * The language is read through the Velravik builder's context, so the builder and its context must
 * be available before construction.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.LanguageUtil;

public class UserRegCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserRegCheckRequest(int seq, String phone_code, String user_name,
                               String password, String userinputCode, String location, boolean isAcceptAgreement,String agreement_ver ) {
        super("UserRegCheck", seq);
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.user_pass = password;
        body.verification_code = userinputCode;
        // A null location is replaced by a lone comma rather than sent as null.
        body.location = location == null ? "," : location;
        // Acceptance is coded as 1 for true and 2 for false, not as 0.
        body.accept_agreement = isAcceptAgreement? 1:2;
        body.agreement_ver = agreement_ver;
        body.agreement_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());

    }

    public class Body {
        public String phone_code;
        public String user_name;
        public String user_pass;
        public String verification_code;
        public String location;
        public int accept_agreement;
        public String agreement_ver;
        public String agreement_lang;
    }
}
