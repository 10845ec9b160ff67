/*
 * Builds the UserInfos call, keeping both caller lists by reference, so later edits to them show
 * in the body; neither list is checked for null.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserInfosRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserInfosRequest(int clientSeq, List<String> user_names, List<String> user_ids) {
        super("UserInfos", clientSeq);
        this.body.user_names = user_names;
        this.body.user_ids = user_ids;
    }

    public class Body {
        public List<String> user_names;
        public List<String> user_ids;
    }
}
