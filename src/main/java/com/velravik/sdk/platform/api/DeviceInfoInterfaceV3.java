/*
 * Declares the v3 device-information calls as Retrofit POSTs returning RxJava Observables, taking
 * and returning the v3 request and response types; the commands match DeviceInfoInterface minus
 * its ROM check.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DeviceInfoInterfaceV3 {

    /**
     * Each method takes the v3 request type, so a v4 request object will not compile here.
     */
    @POST("v3/DeviceCheckIsAdded")
    Observable<DeviceAddedOnlineResponseV3> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV3 request);

    @POST("v3/DeviceInfo")
    Observable<DeviceBaseInfoResponseV3> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV3 request);

    /**
     * getDeviceDetailInfo posts UserDeviceDetailInfo, a different command from the DeviceInfo one
     * that getDeviceBaseInfo uses.
     */
    @POST("v3/UserDeviceDetailInfo")
    Observable<DeviceDetailInfoResponseV3> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV3 request);

    /**
     * The v3 prefix is written into each path and is not taken from the annotation.
     */
    @POST("v3/GetDeviceFeature")
    Observable<DeviceFeatureResponseV3> getDeviceFeature(@Body DeviceFeatureRequestV3 request);
}
