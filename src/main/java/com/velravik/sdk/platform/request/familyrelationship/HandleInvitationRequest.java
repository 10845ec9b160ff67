/*
 * Builds a "HandleHomeInvitation" request that answers an invitation to a home with an integer
 * action code.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * v4接口
 */
public class HandleInvitationRequest extends V4BaseRequest {
    Body body;

    @Override
    public boolean verifyParameters() {
        // Only the home id is checked; the action value goes into the body as given.
        return body != null && !TextUtils.isEmpty(body.home_id);
    }

    public HandleInvitationRequest(int seq, String home_id, int action) {
        super("HandleHomeInvitation", seq);
        // The body is created only here, so it holds both values from the start.
        body = new Body(home_id, action);
    }

    class Body {
        String home_id;
        int action;

        public Body(String home_id, int action) {
            this.home_id = home_id;
            this.action = action;
        }
    }
}
