/*
 * Declares one Retrofit call that posts GetRegionCodes with the fixed access_token value 0.notoken
 * in its query.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface GetCountryCodeInterface {

    /**
     * The path and query are the same as ClientServiceInterface.getRegionCodes, but this call has
     * its own request and response types.
     */
    @POST("v5/GetRegionCodes?client_id=%1s&access_token=0.notoken")
    Observable<CountryCodeResponse> getCountryCode(@Body CountryCodeRequest request);
}
