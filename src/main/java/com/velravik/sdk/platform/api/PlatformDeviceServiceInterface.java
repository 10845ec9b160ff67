/*
 * Declares the v3 Retrofit endpoints for a user's devices: deleting one, removing a device shared
 * by someone else, getting and setting the like list, listing who a device is shared with, editing
 * a device and sharing it. Each method posts one request object and returns an rx.Observable of
 * its own response type.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface PlatformDeviceServiceInterface {

    @POST("v3/UserDeviceDel")
    Observable<UserDeviceDelResponse> deleteDevice(@Body UserDeviceDelRequest request);

    /**
     * deleteOtherSharedDevice posts UserDeviceShareDel, which is separate from the UserDeviceDel
     * command used by deleteDevice.
     */
    @POST("v3/UserDeviceShareDel")
    Observable<UserDeleteSharedDevResponse> deleteOtherSharedDevice(@Body UserDeleteSharedDevRequest request);

    /**
     * getDeviceCollectionList and setDeviceCollection post UserGetLike and UserSetLike, so the
     * collection wording exists only in the method names.
     */
    @POST("v3/UserGetLike")
    Observable<UserGetLikeResponse> getDeviceCollectionList(@Body UserGetLikeRequest request);

    @POST("v3/UserDevicesShareList")
    Observable<UserDevicesShareListResponse> getDeviceShareToUserList(@Body UserDevicesShareListRequest request);

    /**
     * setDeviceAlias posts UserDeviceEdit, and that command name is the one to search for.
     */
    @POST("v3/UserDeviceEdit")
    Observable<UserDeviceEditResponse> setDeviceAlias(@Body UserDeviceEditRequest request);

    @POST("v3/UserSetLike")
    Observable<UserSetLikeResponse> setDeviceCollection(@Body UserSetLikeRequest request);

    @POST("v3/UserDeviceShare")
    Observable<UserDeviceShareResponse> shareDevice(@Body UserDeviceShareRequest request);
}
