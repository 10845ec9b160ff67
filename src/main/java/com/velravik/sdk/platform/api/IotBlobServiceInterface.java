/*
 * Declares the Retrofit endpoints that read and write a device's custom data and fetch or upload
 * its panorama. It is the only interface here whose @Host value differs from the rest, while its
 * v5 path format, with client_id and access_token in the query, matches the other v5 calls.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("app-blob.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface IotBlobServiceInterface {

    /**
     * The query contains client_id=%1s, and Retrofit's own placeholders use braces, so Retrofit
     * leaves %1s as literal text. Any substitution of that value happens outside this interface.
     */
    @POST("v5/GetDeviceCustomData?client_id=%1s&access_token=")
    Observable<GetDeviceCustomDataResponse> getDeviceCustomData(@Body GetDeviceCustomDataRequest request);

    @POST("v5/GetDevicePanorama?client_id=%1s&access_token=")
    Observable<GetDevicePanoramaResponse> getDevicePanorama(@Body GetDevicePanoramaRequest request);

    @POST("v5/SetDeviceCustomData?client_id=%1s&access_token=")
    Observable<SetDeviceCustomDataResponse> setDeviceCustomData(@Body SetDeviceCustomDataRequest request);

    @POST("v5/UploadDevicePanorama?client_id=%1s&access_token=")
    Observable<UploadDevicePanoramaResponse> uploadDevicePanorama(@Body UploadDevicePanoramaRequest request);
}
