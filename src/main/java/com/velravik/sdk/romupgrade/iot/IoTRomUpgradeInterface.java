/*
 * Retrofit interface for IoT ROM checks and updates. Both calls post to the same v4 rom path and
 * differ only in the request body sent and in the response type the reply is parsed into.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V4)
public interface IoTRomUpgradeInterface {

    @POST("v4/rom")
    Observable<IoTRomCheckResponse> iotCheckRom(@Body IoTRomCheckRequest request);

    @POST("v4/rom")
    Observable<IoTRomUpdateResponse> iotUpdateRom(@Body IoTRomUpdateRequest request);
}
