/*
 * Builds a "HandleHomeApplycation" request that answers a user's application to join a home, using
 * an integer action code.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * v4接口
 */
public class HandleJoinFamilyRequest extends V4BaseRequest {
    Body body;

    @Override
    public boolean verifyParameters() {
        // Requires a non-empty home id and user guid; the action value is not checked.
        return body != null && !TextUtils.isEmpty(body.home_id) &&
                !TextUtils.isEmpty(body.user_guid);
    }

    public HandleJoinFamilyRequest(int seq, String home_id, String user_guid, int action) {
        super("HandleHomeApplycation", seq);
        // The Body constructor sets home id, user guid and action together, in that order.
        body = new Body(home_id, user_guid, action);
    }

    class Body {
        String home_id;
        String user_guid;
        int action;

        public Body(String home_id, String user_guid, int action) {
            this.home_id = home_id;
            this.user_guid = user_guid;
            this.action = action;
        }
    }
}
