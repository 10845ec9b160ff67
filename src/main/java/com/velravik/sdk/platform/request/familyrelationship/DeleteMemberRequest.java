/*
 * Builds a "DelHomeMember" request that names a member by user guid within a home given by home
 * guid.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * v4接口
 */
public class DeleteMemberRequest extends V4BaseRequest {
    Body body = new Body();

    @Override
    public boolean verifyParameters() {
        // Both guids must be non-null and non-empty; the body check passes whenever the field
        // keeps its initial value, which this class never replaces.
        return body != null && !TextUtils.isEmpty(body.home_guid)
                && TextUtils.isEmpty(body.user_guid) == false;
    }

    public DeleteMemberRequest(int seq, String home_guid, String user_guid) {
        super("DelHomeMember", seq);
        body.home_guid = home_guid;
        body.user_guid = user_guid;
    }

    class Body {
        String home_guid;
        String user_guid;
    }
}
