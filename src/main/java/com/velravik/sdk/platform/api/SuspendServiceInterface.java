/*
 * Declares two v5 Retrofit calls: one reads a device's online information and one sets its suspend
 * state. Each posts the request object and returns an rx.Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface SuspendServiceInterface {

    /**
     * The request type is spelled GetDeviceOnlineInoRequest while the response is
     * GetDeviceOnlineInfoResponse, and imports must use those exact names.
     */
    @POST("v5/GetDeviceOnlineInfo?client_id=%1s&access_token=")
    Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInoRequest request);

    @POST("v5/SetSuspend?client_id=%1s&access_token=")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);
}
