/*
 * Builds an "ApplyHomeMember" request asking to join the home given by id.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * v4接口
 */
public class JoinFamilyRequest extends V4BaseRequest {
    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        // Returns false for a null body or for a null or empty home id.
        return body != null ? !TextUtils.isEmpty(body.home_id) : false;
    }

    public JoinFamilyRequest(int seq, String home_id) {
        super("ApplyHomeMember", seq);
        body.home_id = home_id;
    }

    class Body {
        public String home_id;
    }
}
