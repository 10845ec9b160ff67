/*
 * Retrofit interface that posts a RomCheckRequest to the v5 rom path, on the host and API version
 * its annotations name, and emits the parsed RomCheckResponse as an Observable.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface RomCheckInterface {

    @POST("v5/rom?client_id=%1s&token=")
    Observable<RomCheckResponse> checkRom(@Body RomCheckRequest request);
}
