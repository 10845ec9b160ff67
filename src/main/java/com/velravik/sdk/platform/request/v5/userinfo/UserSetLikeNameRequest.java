/*
 * Builds the UserSetLikeName call, placing the given like name into the body unchanged; no length
 * or null check is made.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetLikeNameRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserSetLikeNameRequest(int clientSeq, String likeName) {
        super("UserSetLikeName", clientSeq);
        body.like_name = likeName;
    }

    private class Body {
        public String like_name;
    }
}
