/*
 * Declares one v3 Retrofit call that posts GetPosInfo and returns an rx.Observable of the location
 * response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface LocationServiceInterface {

    /**
     * ClientServiceInterface.getPosInfo posts a command of the same name under v5 with a fixed
     * access_token, while this path has no query string.
     */
    @POST("v3/GetPosInfo")
    Observable<GetLocationResponse> getLocation(@Body GetLocationRequest request);
}
