/*
 * Builds an "InviteHomeMember" request that invites the given user guid into the given home id.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * v4接口
 */
public class FamilyInviteRequest extends V4BaseRequest {
    Body body = new Body();

    @Override
    public boolean verifyParameters() {
        // Fails if either the home id or the user guid is null or empty.
        return body != null && !TextUtils.isEmpty(body.home_id) && !TextUtils.isEmpty(body.user_guid);
    }

    public FamilyInviteRequest(int seq, String home_id, String user_guid) {
        super("InviteHomeMember", seq);
        body.home_id = home_id;
        body.user_guid = user_guid;
    }

    public class Body {
        public String home_id;
        public String user_guid;
    }
}
