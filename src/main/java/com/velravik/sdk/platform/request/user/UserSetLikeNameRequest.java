/*
 * Builds the UserSetLikeName request; the nickname argument is sent as the body's like_name field,
 * with no check on its value.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetLikeNameRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserSetLikeNameRequest(int mid, String nickname) {
        super("UserSetLikeName", mid);
        body.like_name = nickname;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String like_name;
    }
}
