/*
 * Declares the Retrofit call that posts a location-setting request body and returns the reply as
 * an RxJava Observable; the host and API version come from the annotations.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface LocationInterface {

    @POST("v5/location?client_id=%1s&token=")
    Observable<SetLocationResponseV5> setLocationV5(@Body SetLocationRequestV5 request);
}
