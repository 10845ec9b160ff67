/*
 * Copies the token and customer id out of the reply body into plain fields that its two getters
 * return.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GenerateBraintreeTokenResponse;

public class GenerateBraintreeTokenResult extends PlatformApiResult<GenerateBraintreeTokenResponse>  {

    String braintreeToken;
    String customer_id;
    public GenerateBraintreeTokenResult(GenerateBraintreeTokenResponse response) {
        super(response);
        createBy(response);
    }


    @Override
    public void createBy(GenerateBraintreeTokenResponse response) {
        // A null response leaves both fields null, while a non-null response must carry a body or
        // this throws NullPointerException.
        if (null!=response){
            braintreeToken=response.body.token;
            customer_id=response.body.customer_id;
        }
    }

    public String getBraintreeToken() {
        return braintreeToken;
    }

    public String getCustomerId() {
        return customer_id;
    }
}
