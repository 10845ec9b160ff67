/*
 * Builds a BindThirdAccount request that pairs a third-party token or code with this client's
 * identity. The Body mixes caller values (account type, token, expiry) with values fixed at
 * construction: the enterprise code and client id from the global builder, the Android app type,
 * and an empty refresh token.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;

/**
 * Description : 绑定第三方帐号至当前用户
 */
public class BindThirdAccountRequest extends V5BaseRequest {
    class Body {
        int account_type;
        int app_type;
        String client_id;
        String core_code;
        int third_expires_in;
        String third_refresh_token;
        String third_token_or_code;
    }
    private Body body;

    /**
     * type must be non-null, because getType() is called on it before anything else is filled in.
     */
    public BindThirdAccountRequest(int sequence_id, AccountType type, String third_token_or_code, int third_expires_in) {
        super("BindThirdAccount", sequence_id);
        body = new Body();
        this.body.account_type = type.getType();
        // Enterprise code and client id are read from the global Velravik builder at construction
        // time, so the SDK must already be built.
        this.body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        this.body.app_type = AppType.ANDROID.getNum();
        this.body.third_expires_in = third_expires_in;
        this.body.third_token_or_code = third_token_or_code;
        this.body.third_refresh_token = "";


    }
}
