/*
 * Declares one Retrofit POST for the app update check, returning an RxJava Observable; the host
 * and CMS version come from the annotations.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AppServiceInterface {

    /**
     * Retrofit itself fills only {name} placeholders and leaves the %1s in this query string as
     * written.
     */
    @POST("v5/AppUpdateCheck?client_id=%1s&access_token=0.notoken")
    Observable<AppUpdateCheckResponse> checkUpdate(@Body AppUpdateCheckRequest request);
}
