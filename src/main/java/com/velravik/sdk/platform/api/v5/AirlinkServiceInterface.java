/*
 * Declares three v5 Retrofit calls in the airlink group: fetching a device registration code,
 * posting the Serial command, and listing devices through GetDevices. Each posts its request
 * object and returns an rx.Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.airlink.GetDeviceRegCodeRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetDeviceRegCodeResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AirlinkServiceInterface {

    @POST("v5/GetDeviceRegCode?client_id=%1s&access_token=")
    Observable<GetDeviceRegCodeResponse> getDeviceReg(@Body GetDeviceRegCodeRequest request);

    /**
     * getSerialWifiInfo posts the bare command Serial and getWifiDevices posts GetDevices, so the
     * Wi-Fi wording is only in the method and type names.
     */
    @POST("v5/Serial?client_id=%1s&access_token=")
    Observable<GetSerialWifiInfoResponse> getSerialWifiInfo(@Body GetSerialWifiInfoRequest request);

    @POST("v5/GetDevices?client_id=%1s&access_token=")
    Observable<GetWifiDevicesResponse> getWifiDevices(@Body GetWifiDevicesRequest request);
}
