/*
 * Builds a "SetMemRemarks" request that sets the remark shown for one member of a home.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

/**
 * v4接口
 */
public class SetMemberAliasRequest extends V4BaseRequest {

    Body body;

    @Override
    public boolean verifyParameters() {
        // All three strings must be non-empty, so an empty remark cannot be sent.
        return body != null && !TextUtils.isEmpty(body.home_guid) &&
                !TextUtils.isEmpty(body.remark) && !TextUtils.isEmpty(body.user_guid);
    }

    public SetMemberAliasRequest(int seq, String home_guid, String remark, String user_guid) {
        super("SetMemRemarks", seq);
        // Arguments go to Body in the order home guid, remark, user guid; swapping two strings
        // would still pass verification, since each is checked only for emptiness.
        body = new Body(home_guid, remark, user_guid);
    }

    class Body {
        String home_guid;
        String remark;
        String user_guid;

        public Body(String home_guid, String remark, String user_guid) {
            this.home_guid = home_guid;
            this.remark = remark;
            this.user_guid = user_guid;
        }
    }
}
