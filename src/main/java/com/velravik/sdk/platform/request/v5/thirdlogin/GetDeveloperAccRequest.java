/*
 * Builds a GetDeveloperAccount request for one third-party account type. It adds the enterprise
 * code and client id from the global Velravik builder and the Android app type.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;

/**
 * Description : 获取开发者在第三方平台的密钥
 */
public class GetDeveloperAccRequest extends V5BaseRequest {

    class Body {
        String client_id;
        int app_type;
        String core_code;
        int account_type;
    }
    private Body body;

    public GetDeveloperAccRequest(int sequence_id, AccountType type) {
        super("GetDeveloperAccount", sequence_id);
        body = new Body();
        // The account type is stored as the integer from getType(), so a null type fails here
        // before the builder is read.
        body.account_type = type.getType();
        this.body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        this.body.client_id = Velravik.get().getBuilder().getClientId();
        this.body.app_type = AppType.ANDROID.getNum();
    }

}
