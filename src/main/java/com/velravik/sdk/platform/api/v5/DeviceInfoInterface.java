/*
 * Declares the Retrofit endpoints for device records, sharing, device passwords, configuration,
 * sleep and suspend state, data archives and watch information. Each method takes one request
 * object, which the Retrofit converter the service is built with serializes as the POST body. Each
 * returns an rx.Observable; with the RxJava call adapter that Retrofit needs for this return type,
 * the request is sent once per subscription and emits either the decoded response or an onError
 * for HTTP and network failures. The methods share no state and impose no call order. Every path
 * ends in the same query template, where Retrofit leaves the %1s text as written, since it only
 * substitutes {name} placeholders, and access_token is given no value here.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdNilRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceRomCheckRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceFeatureRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceSharedUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetWatchUrlRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ReportDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetProductConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceSharedUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSleepStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetWatchUrlResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceWatchInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ModifyUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ResetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSleepStatusReponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceInfoInterface {

    /**
     * Posts to the same UserDeviceAdd command as DeviceServiceInterface.addDevice, but with
     * request and response classes from the v5.deviceinfo packages instead of the device packages,
     * so a caller must build the request class that matches the interface it holds.
     */
    @POST("v5/UserDeviceAdd?client_id=%1s&access_token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    /**
     * Method name and command differ: this posts to CheckUserDevPwdNil, a separate command from
     * the CheckUserDevPwd call below, each with its own request and response class.
     */
    @POST("v5/CheckUserDevPwdNil?client_id=%1s&access_token=")
    Observable<CheckUserDevPwdNilResponse> checkDevInitPwd(@Body CheckUserDevPwdNilRequest request);

    /**
     * Unlike checkDevInitPwd, which targets CheckUserDevPwdNil, this posts to CheckUserDevPwd; the
     * request types differ, so the compiler keeps the two from being mixed up.
     */
    @POST("v5/CheckUserDevPwd?client_id=%1s&access_token=")
    Observable<CheckUserDevPwdResponse> checkDevPwd(@Body CheckUserDevPwdRequest request);

    /**
     * The command reverses the method name's word order (DeviceRomCheck), which matters when
     * matching this method to the command it sends.
     */
    @POST("v5/DeviceRomCheck?client_id=%1s&access_token=")
    Observable<DeviceRomCheckResponse> checkDeviceRom(@Body DeviceRomCheckRequest request);

    /**
     * The $ is a legal Java identifier character and has no effect on the request; the command
     * posted is DeviceCheckIsAdded, not anything named Online.
     */
    @POST("v5/DeviceCheckIsAdded?client_id=%1s&access_token=")
    Observable<DeviceCheckIsAddResponse> checkIsAdd$Online(@Body DeviceCheckIsAddRequest request);

    /**
     * One of three delete commands in this interface: UserDeviceDel here, and DelDeviceSharer and
     * UserDeviceShareDel below, each typed separately so a request for one cannot be passed to
     * another.
     */
    @POST("v5/UserDeviceDel?client_id=%1s&access_token=")
    Observable<UserDeviceDelResponse> delDevice(@Body UserDeviceDelRequest request);

    /**
     * Posts to DelDeviceSharer; compare delSharedDevice just below, which targets
     * UserDeviceShareDel with its own types.
     */
    @POST("v5/DelDeviceSharer?client_id=%1s&access_token=")
    Observable<DelDeviceSharerResponse> delDeviceShare(@Body DelDeviceSharerRequest request);

    /**
     * Posts to UserDeviceShareDel, not to the DelDeviceSharer command of delDeviceShare above,
     * despite the similar method names.
     */
    @POST("v5/UserDeviceShareDel?client_id=%1s&access_token=")
    Observable<UserDeviceShareDelResponse> delSharedDevice(@Body UserDeviceShareDelRequest request);

    /**
     * Method and command share the name DeviceInfo; getDeviceDetailInfo is a different call that
     * posts to UserDeviceDetailInfo with different types.
     */
    @POST("v5/DeviceInfo?client_id=%1s&access_token=")
    Observable<DeviceInfoResponse> deviceInfo(@Body DeviceInfoRequest request);

    /**
     * The Day and Hour archive commands are separate endpoints with separate classes, so a caller
     * wanting both must subscribe to each.
     */
    @POST("v5/GetDataArchiveDay?client_id=%1s&access_token=")
    Observable<GetDataArchiveDayResponse> getDataArchiveDay(@Body GetDataArchiveDayRequest request);

    /**
     * Counterpart to getDataArchiveDay; nothing in this interface combines the two results.
     */
    @POST("v5/GetDataArchiveHour?client_id=%1s&access_token=")
    Observable<GetDataArchiveHourResponse> getDataArchiveHour(@Body GetDataArchiveHourRequest request);

    /**
     * Separate from getSharedPermission and setSharedPermission, which use their own commands and
     * types.
     */
    @POST("v5/GetDevClassPermission?client_id=%1s&access_token=")
    Observable<GetDevClassPermissionResponse> getDevClassPermission(@Body GetDevClassPermissionRequest request);

    /**
     * The request class comes from the platform.request.device package while the response comes
     * from response.v5.deviceinfo, so this call mixes the two model packages; setDeviceArea and
     * getProductConfig pair their classes the same way.
     */
    @POST("v5/GetDeviceArea?client_id=%1s&access_token=")
    Observable<GetDeviceAreaResponse> getDeviceArea(@Body GetDeviceAreaRequest request);

    /**
     * Read-only query with no matching set command in this interface.
     */
    @POST("v5/GetDeviceBatteryStatus?client_id=%1s&access_token=")
    Observable<GetDeviceBatteryStatusResponse> getDeviceBatteryStatus(@Body GetDeviceBatteryStatusRequest request);

    /**
     * Read side of setDeviceCategoryOrder; the two calls share no types, so writing an order back
     * means the caller builds a SetDeviceCategoryOrderRequest itself.
     */
    @POST("v5/GetDeviceCategoryOrder?client_id=%1s&access_token=")
    Observable<GetDeviceCategoryOrderResponse> getDeviceCategoryOrder(@Body GetDeviceCategoryOrderRequest request);

    /**
     * Only a get exists for GetDeviceCmd here; nothing in this interface posts a command back
     * under that name.
     */
    @POST("v5/GetDeviceCmd?client_id=%1s&access_token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    /**
     * Read side of setDeviceConfig; the private variant getPrivateDeviceConfig is a separate
     * command, so choosing between them picks a different endpoint and different types.
     */
    @POST("v5/GetDeviceConfig?client_id=%1s&access_token=")
    Observable<GetDeviceConfigResponse> getDeviceConfig(@Body GetDeviceConfigRequest request);

    /**
     * Method name and command differ: this posts to UserDeviceDetailInfo, not to the DeviceInfo
     * command of deviceInfo above.
     */
    @POST("v5/UserDeviceDetailInfo?client_id=%1s&access_token=")
    Observable<UserDeviceDetailInfoResponse> getDeviceDetailInfo(@Body UserDeviceDetailInfoRequest request);

    /**
     * Read-only; no set command for device features appears in this interface.
     */
    @POST("v5/GetDeviceFeature?client_id=%1s&access_token=")
    Observable<GetDeviceFeatureResponse> getDeviceFeature(@Body GetDeviceFeatureRequest request);

    /**
     * Separate from checkIsAdd$Online, which posts to DeviceCheckIsAdded despite the Online in its
     * name.
     */
    @POST("v5/GetDeviceOnlineInfo?client_id=%1s&access_token=")
    Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInfoRequest request);

    /**
     * Read command; reportDeviceWatchInfo below is a different command that decodes only a
     * BaseResponse.
     */
    @POST("v5/GetDeviceReportData?client_id=%1s&access_token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    /**
     * Posts to GetDeviceSharedUser; listDeviceSharer further down is a different command with its
     * own types, so the two cannot be swapped.
     */
    @POST("v5/GetDeviceSharedUser?client_id=%1s&access_token=")
    Observable<GetDeviceSharedUserResponse> getDeviceSharedUser(@Body GetDeviceSharedUserRequest request);

    /**
     * Read-only query; no command in this interface writes this value back.
     */
    @POST("v5/GetDeviceWifiPass?client_id=%1s&access_token=")
    Observable<GetDeviceWifiPassResponse> getDeviceWifiPass(@Body GetDeviceWifiPassRequest request);

    /**
     * Read side of setPrivateDeviceConfig, kept apart from getDeviceConfig by both command and
     * types.
     */
    @POST("v5/GetPrivateDeviceConfig?client_id=%1s&access_token=")
    Observable<GetPrivateDeviceConfigResponse> getPrivateDeviceConfig(@Body GetPrivateDeviceConfigRequest request);

    /**
     * Like getDeviceArea, takes a request class from the platform.request.device package but
     * decodes into a v5.deviceinfo response.
     */
    @POST("v5/GetProductConfig?client_id=%1s&access_token=")
    Observable<GetProductConfigResponse> getProductConfig(@Body GetProductConfigRequest request);

    /**
     * Read side of setSharedPermission; each has its own request and response classes.
     */
    @POST("v5/GetSharedPermission?client_id=%1s&access_token=")
    Observable<GetSharedPermissionResponse> getSharedPermission(@Body GetSharedPermissionRequest request);

    /**
     * Read side of setSleepStatus, whose response class is SetSleepStatusReponse.
     */
    @POST("v5/GetSleepStatus?client_id=%1s&access_token=")
    Observable<GetSleepStatusResponse> getSleepStatus(@Body GetSleepStatusRequest request);

    /**
     * Method name and command differ in spelling: this posts to GetUnHandledShares.
     * handleUserDeviceShare below is the separate command that acts on a share.
     */
    @POST("v5/GetUnHandledShares?client_id=%1s&access_token=")
    Observable<GetUnHandledSharesResponse> getUnUnhandledShares(@Body GetUnHandledSharesRequest request);

    /**
     * Posts to GetWatchUrl; the watch-information list and report calls below are separate
     * commands with their own types.
     */
    @POST("v5/GetWatchUrl?client_id=%1s&access_token=")
    Observable<GetWatchUrlResponse> getWatchUrl(@Body GetWatchUrlRequest request);

    /**
     * The interface does not tie the result of getUnUnhandledShares to this call, so the caller
     * fills the HandleUserDeviceShareRequest itself.
     */
    @POST("v5/HandleUserDeviceShare?client_id=%1s&access_token=")
    Observable<HandleUserDeviceShareResponse> handleUserDeviceShare(@Body HandleUserDeviceShareRequest request);

    /**
     * Posts to MyAllDeviceList, the same command as DeviceServiceInterface.getDeviceList, but with
     * UserDeviceListRequest and UserDeviceListResponse from the v5.deviceinfo packages rather than
     * the device packages.
     */
    @POST("v5/MyAllDeviceList?client_id=%1s&access_token=")
    Observable<UserDeviceListResponse> listAllDevice(@Body UserDeviceListRequest request);

    @POST("v5/ListDevLocalUser?client_id=%1s&access_token=")
    Observable<ListDevLocalUserResponse> listDevLocalUser(@Body ListDevLocalUserRequest request);

    /**
     * Lists through ListDeviceSharer; delDeviceShare posts to the matching DelDeviceSharer
     * command.
     */
    @POST("v5/ListDeviceSharer?client_id=%1s&access_token=")
    Observable<ListDeviceSharerResponse> listDeviceSharer(@Body ListDeviceSharerRequest request);

    /**
     * Read counterpart of reportDeviceWatchInfo; the two share no types, and only this one decodes
     * a command-specific response.
     */
    @POST("v5/ListDeviceWatchInfo?client_id=%1s&access_token=")
    Observable<ListDeviceWatchInfoResponse> listDeviceWatchInfo(@Body ListDeviceWatchInfoRequest request);

    /**
     * Posts to HubSubDeviceList, the same command as DeviceServiceInterface.getSubDeviceList, but
     * typed with SubDeviceListRequest and the v5.deviceinfo SubDeviceListResponse rather than
     * GetSubDeviceListRequest and the device-package response.
     */
    @POST("v5/HubSubDeviceList?client_id=%1s&access_token=")
    Observable<SubDeviceListResponse> listSubDevice(@Body SubDeviceListRequest request);

    /**
     * Method name drops the Pwd of its command: this posts to ModifyUserDevPwd, one of several
     * password commands here that each have their own types.
     */
    @POST("v5/ModifyUserDevPwd?client_id=%1s&access_token=")
    Observable<ModifyUserDevPwdResponse> modifyUserDev(@Body ModifyUserDevPwdRequest request);

    /**
     * Decodes the reply only as BaseResponse, so the caller sees just the fields BaseResponse
     * declares and no command-specific data.
     */
    @POST("v5/ReportDeviceWatchInfo?client_id=%1s&access_token=")
    Observable<BaseResponse> reportDeviceWatchInfo(@Body ReportDeviceWatchInfoRequest request);

    /**
     * Separate command from modifyUserDev and setUserDevPwd; each has its own request class, so
     * the caller selects the command by the request it builds.
     */
    @POST("v5/ResetUserDevPwd?client_id=%1s&access_token=")
    Observable<ResetUserDevPwdResponse> resetUserDevPwd(@Body ResetUserDevPwdRequest request);

    /**
     * Method name and command differ: this posts to UserDeviceEdit with the UserDeviceEdit request
     * and response types.
     */
    @POST("v5/UserDeviceEdit?client_id=%1s&access_token=")
    Observable<UserDeviceEditResponse> setDeviceAlia(@Body UserDeviceEditRequest request);

    /**
     * Takes SetDeviceAreaRequest from the platform.request.device package and decodes into the
     * v5.deviceinfo SetDeviceAreaResponse, as getDeviceArea does for its pair.
     */
    @POST("v5/SetDeviceArea?client_id=%1s&access_token=")
    Observable<SetDeviceAreaResponse> setDeviceArea(@Body SetDeviceAreaRequest request);

    /**
     * Write side of getDeviceCategoryOrder.
     */
    @POST("v5/SetDeviceCategoryOrder?client_id=%1s&access_token=")
    Observable<SetDeviceCategoryOrderResponse> setDeviceCategoryOrder(@Body SetDeviceCategoryOrderRequest request);

    /**
     * Write side of getDeviceConfig; distinct from setPrivateDeviceConfig in both command and
     * types.
     */
    @POST("v5/SetDeviceConfig?client_id=%1s&access_token=")
    Observable<SetDeviceConfigResponse> setDeviceConfig(@Body SetDeviceConfigRequest request);

    /**
     * No get command for location appears in this interface.
     */
    @POST("v5/SetLocation?client_id=%1s&access_token=")
    Observable<SetLocationResponse> setLocation(@Body SetLocationRequest request);

    /**
     * Write side of getPrivateDeviceConfig.
     */
    @POST("v5/SetPrivateDeviceConfig?client_id=%1s&access_token=")
    Observable<SetPrivateDeviceConfigResponse> setPrivateDeviceConfig(@Body SetPrivateDeviceConfigRequest request);

    /**
     * Unlike getProductConfig, both its request and response come from the v5.deviceinfo packages.
     */
    @POST("v5/SetProductConfig?client_id=%1s&access_token=")
    Observable<SetProductConfigResponse> setProductConfig(@Body SetProductConfigRequest request);

    @POST("v5/SetSharedPermission?client_id=%1s&access_token=")
    Observable<SetSharedPermissionResponse> setSharedPermission(@Body SetSharedPermissionRequest request);

    /**
     * Write side of getSleepStatus.
     */
    @POST("v5/SetSleepStatus?client_id=%1s&access_token=")
    Observable<SetSleepStatusReponse> setSleepStatus(@Body SetSleepStatusRequest request);

    /**
     * No matching get command for suspend state appears in this interface.
     */
    @POST("v5/SetSuspend?client_id=%1s&access_token=")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);

    @POST("v5/SetUserDevPwd?client_id=%1s&access_token=")
    Observable<SetUserDevPwdResponse> setUserDevPwd(@Body SetUserDevPwdRequest request);

    /**
     * Method name and command differ: this posts to UserDeviceShare. userDevShareWithPwd below is
     * a separate sharing command with its own types.
     */
    @POST("v5/UserDeviceShare?client_id=%1s&access_token=")
    Observable<UserDeviceShareResponse> shareDevice2User(@Body UserDeviceShareRequest request);

    /**
     * Separate from shareDevice2User; the command is chosen by which method is called, not by any
     * field of the request.
     */
    @POST("v5/UserDevShareWithPwd?client_id=%1s&access_token=")
    Observable<UserDevShareWithPwdResponse> userDevShareWithPwd(@Body UserDevShareWithPwdRequest request);
}
