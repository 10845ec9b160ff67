/*
 * Builds a "GenerateBraintreeToken" request for the current user and app client.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * 生产braintree_token
 *
 */
public class GenerateBraintreeTokenRequest extends V5BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GenerateBraintreeTokenRequest(int msg_id) {
        super("GenerateBraintreeToken", msg_id);
        // Sandbox mode is fixed off for every request of this type.
        body.sandbox = false;
        // The user id and client id are read when the request is built, from UserCache and from
        // the context held by the Velravik builder.
        body.user_guid = UserCache.getCache().getUser().getUserId();
        body.client_id = MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext());

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public boolean sandbox;
        public String user_guid;
        public String client_id;
    }
}
