/*
 * Builds the UserSetSign request, sending the signature text as the body's sign_text field.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetSignRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserSetSignRequest(int mid, String signature) {
        super("UserSetSign", mid);
        body.sign_text = signature;
    }

    @Override
    public boolean verifyParameters() {
        // Returns false for every input, unlike most requests here.
        return false;
    }

    private class Body {
        public String sign_text;
    }
}
