/*
 * Builds a UserHasThirdAccount request that lists the account type integers to query.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserHasThirdAccountRequest extends V5BaseRequest {


    class Body {
        List<Integer> account_types;
    }

    private Body body;
    public UserHasThirdAccountRequest(int sequenceId, List<Integer> account_types) {
        super("UserHasThirdAccount", sequenceId);
        body = new Body();
        // The caller's list is stored by reference, so any change made to it after construction
        // also appears in the body.
        body.account_types = account_types;

    }


}
