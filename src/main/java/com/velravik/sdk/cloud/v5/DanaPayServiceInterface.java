/*
 * Declares the one v5 payment call, which posts a request and receives a Braintree client token
 * reply.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.cloud.GenerateBraintreeTokenRequest;
import com.velravik.sdk.platform.response.cloud.GenerateBraintreeTokenResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DanaPayServiceInterface {

    /**
     * The query holds a %1s format placeholder and an empty token, and no parameter of this method
     * fills either in.
     */
    @POST("v5/pay?client_id=%1s&token=")
    Observable<GenerateBraintreeTokenResponse> generateBraintreeToken(@Body GenerateBraintreeTokenRequest request);
}
