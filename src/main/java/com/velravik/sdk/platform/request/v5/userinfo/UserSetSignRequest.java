/*
 * Builds the UserSetSign call, placing the given sign text into the body unchanged under the
 * supplied clientSeq sequence number.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetSignRequest extends V5BaseRequest{
    public Body body = new Body();
    public UserSetSignRequest(int clientSeq, String sign_text) {
        super("UserSetSign",clientSeq);
        this.body.sign_text = sign_text;
    }
    private class  Body {
        public String sign_text;
    }
}
