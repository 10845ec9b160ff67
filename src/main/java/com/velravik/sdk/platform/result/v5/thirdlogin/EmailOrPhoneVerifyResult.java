/*
 * Keeps the verify response through the base class; the constructor then calls createBy, which
 * reads no fields, so this result holds no state of its own.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;

public class EmailOrPhoneVerifyResult extends PlatformApiResult<EmailOrPhoneVerifyResponse> {
    

    public EmailOrPhoneVerifyResult(EmailOrPhoneVerifyResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(EmailOrPhoneVerifyResponse response) {

    }
}
