/*
 * Builds the AcceptUserAgreement call carrying the user's choice, the agreement version and the
 * current system language.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.LanguageUtil;

public class AcceptUserAgreementRequest extends V5BaseRequest {
    public Body body = new Body();
    public AcceptUserAgreementRequest(int clientSeq, boolean accept, String agreement_ver) {
        super("AcceptUserAgreement", clientSeq);
        // Accepting maps to 1 and declining to 2, never 0; the language lookup below needs
        // Velravik already built with a context.
        body.accept_agreement = accept ? 1 : 2;
        body.agreement_ver = agreement_ver;
        body.agreement_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());
    }

    private class Body {
        public int accept_agreement;
        public String agreement_ver;
        public String agreement_lang;
    }
}
