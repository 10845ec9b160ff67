/*
 * Declares the device-sharing calls as Retrofit POSTs on v5 paths with client_id and access_token
 * query parameters, each returning an RxJava Observable of its response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceShareInterface {

    /**
     * delDeviceSharedUser posts DelDeviceSharer; Retrofit leaves the %1s in these query strings as
     * written.
     */
    @POST("v5/DelDeviceSharer?client_id=%1s&access_token=")
    Observable<DelDeviceSharerResponse> delDeviceSharedUser(@Body DelDeviceSharerRequest request);

    /**
     * getDeviceSharedUser posts the ListDeviceSharer command.
     */
    @POST("v5/ListDeviceSharer?client_id=%1s&access_token=")
    Observable<ListDeviceSharerResponse> getDeviceSharedUser(@Body ListDeviceSharerRequest request);

    /**
     * ownerShareOrCancelDevice posts UserDeviceShare; the path is fixed, so only the request body
     * can tell sharing from cancelling.
     */
    @POST("v5/UserDeviceShare?client_id=%1s&access_token=")
    Observable<UserDeviceShareResponse> ownerShareOrCancelDevice(@Body UserDeviceShareRequest request);
}
