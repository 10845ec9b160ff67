/*
 * Declares a second Retrofit client for the same platform whose endpoints overlap with
 * DeviceInfoInterface: UserDeviceAdd, MyAllDeviceList and HubSubDeviceList appear in both, typed
 * here with classes from the platform.request.device and response.device packages. Each call
 * returns an rx.Observable that posts its request body once per subscription.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetSpeedMeasurerInfoRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetSpeedMeasurerInfoResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceServiceInterface {

    /**
     * Same command as DeviceInfoInterface.addDevice, but the device-package UserDeviceAddRequest
     * and UserDeviceAddResponse are different classes from the v5.deviceinfo ones.
     */
    @POST("v5/UserDeviceAdd?client_id=%1s&access_token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    @POST("v5/MyAllDeviceList?client_id=%1s&access_token=")
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

    /**
     * Unlike the other calls in this interface, its request and response come from the
     * v5.deviceinfo packages.
     */
    @POST("v5/PlugGetDeviceInfo?client_id=%1s&access_token=")
    Observable<PlugGetDeviceInfoResponse> getPlugDeviceInfo(@Body PlugGetDeviceInfoRequest request);

    @POST("v5/GetSpeedMeasurerInfo?client_id=%1s&access_token=")
    Observable<GetSpeedMeasurerInfoResponse> getSpeedMeasurerInfo(@Body GetSpeedMeasurerInfoRequest request);

    /**
     * Same HubSubDeviceList command as DeviceInfoInterface.listSubDevice, typed here with
     * GetSubDeviceListRequest.
     */
    @POST("v5/HubSubDeviceList?client_id=%1s&access_token=")
    Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);
}
