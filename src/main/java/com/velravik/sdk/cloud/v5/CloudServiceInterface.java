/*
 * Declares the SDK's cloud calls as Retrofit POST methods that each send one request object as the
 * body. Every method posts to the same relative path v3/cloud, so only the request body and the
 * type the reply is parsed into tell the calls apart. The class-level Host and ApiVersion
 * annotations are left for whatever builds the client to read. Each method returns an rx
 * Observable that emits the parsed reply or an error.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.GetMsgSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetWebPlayUrlRequest;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetCloudSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.GetMsgSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Cloud storage, orders and tokens of the platform.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface CloudServiceInterface {

    /**
     * Calling this sends nothing; with Retrofit's RxJava adapter the POST runs when the Observable
     * is subscribed, and again for each further subscription.
     */
    @POST("v3/cloud")
    Observable<BindServiceToDeviceResponse> bindServiceToDevice(@Body BindServiceToDeviceRequest request);

    /**
     * A reply with a non-2xx status reaches subscribers through onError rather than as a response
     * object.
     */
    @POST("v3/cloud")
    Observable<CheckDeviceStreamTypeResponse> checkDeviceStreamType(@Body CheckDeviceStreamTypeRequest request);

    /**
     * A body the converter cannot parse also ends in onError, so every caller needs an error path.
     */
    @POST("v3/cloud")
    Observable<CheckMsgIsLinkRecordResponse> checkMsgIsLinkRecord(@Body CheckMsgIsLinkRecordRequest request);

    /**
     * Exposed as getCloudRecordList although its request and response carry the
     * UserDeviceRecordList names.
     */
    @POST("v3/cloud")
    Observable<UserDeviceRecordListResponse> getCloudRecordList(@Body UserDeviceRecordListRequest request);

    /**
     * Likewise typed with the UserDeviceGetRecordInfo classes, not classes named after the method.
     */
    @POST("v3/cloud")
    Observable<UserDeviceGetRecordInfoResponse> getCloudRecordPlayInfo(@Body UserDeviceGetRecordInfoRequest request);

    /**
     * Takes its request and response types from the device package, yet posts to the same cloud
     * path as the others.
     */
    @POST("v3/cloud")
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);

    /**
     * Counterpart of getMsgSecurityTokens below: same path, separate request and response types.
     */
    @POST("v3/cloud")
    Observable<GetCloudSecurityTokensResponse> getCloudSecurityTokens(@Body GetCloudSecurityTokensRequest request);

    /**
     * Shares the v3/cloud path; the DeviceGetCloudState request is what sets this call apart.
     */
    @POST("v3/cloud")
    Observable<DeviceGetCloudStateResponse> getCloudState(@Body DeviceGetCloudStateRequest request);

    /**
     * The reply class says Services in the plural, unlike the method name.
     */
    @POST("v3/cloud")
    Observable<GetDanaServicesListResponse> getDanaServiceList(@Body GetDanaServicesListRequest request);

    /**
     * Sibling of getPayWebServers; each has its own request and response pair.
     */
    @POST("v3/cloud")
    Observable<GetDeviceServersResponse> getDeviceServers(@Body GetDeviceServersRequest request);

    /**
     * Download counterpart of getUploadObjectInfo; the two share no types.
     */
    @POST("v3/cloud")
    Observable<GetDownLoadObjectInfoResponse> getDownLoadObjectInfo(@Body GetDownLoadObjectInfoRequest request);

    /**
     * Read side of setFreeService, which posts its own request type.
     */
    @POST("v3/cloud")
    Observable<GetFreeServiceResponse> getFreeService(@Body GetFreeServiceRequest request);

    /**
     * Separate from getCloudSecurityTokens; the two replies are parsed into different classes.
     */
    @POST("v3/cloud")
    Observable<GetMsgSecurityTokensResponse> getMsgSecurityTokens(@Body GetMsgSecurityTokensRequest request);

    /**
     * Sits beside objectAdd, objectDel and objectModify, all posting to the same path.
     */
    @POST("v3/cloud")
    Observable<GetObjectsListResponse> getObjectsList(@Body GetObjectsListRequest request);

    /**
     * See getDeviceServers for the parallel call.
     */
    @POST("v3/cloud")
    Observable<GetPayWebServersResponse> getPayWebServers(@Body GetPayWebServersRequest request);

    @POST("v3/cloud")
    Observable<GetStatisticalCloudInfoResponse> getStatisticalCloudInfo(@Body GetStatisticalCloudInfoRequest request);

    /**
     * The response class is spelled GetUpLoadObjectInfoResponse while the request is
     * GetUploadObjectInfoRequest.
     */
    @POST("v3/cloud")
    Observable<GetUpLoadObjectInfoResponse> getUploadObjectInfo(@Body GetUploadObjectInfoRequest request);

    /**
     * Distinct from userGetUpdateCloudInfo further down, which has its own types.
     */
    @POST("v3/cloud")
    Observable<GetUserCloudInfoResponse> getUserCloudInfo(@Body GetUserCloudInfoRequest request);

    /**
     * Differs from getUserDeviceCloudToken only in its request and response types.
     */
    @POST("v3/cloud")
    Observable<GetUserCloudTokenResponse> getUserCloudToken(@Body GetUserCloudTokenRequest request);

    @POST("v3/cloud")
    Observable<GetUserDeviceCloudTokenResponse> getUserDeviceCloudToken(@Body GetUserDeviceCloudTokenRequest request);

    /**
     * Sits with userOrderCloudAdd and userOrderCloudCheck among the order-named calls.
     */
    @POST("v3/cloud")
    Observable<GetUserOrderCloudListResponse> getUserOrderCloudList(@Body GetUserOrderCloudListRequest request);

    /**
     * The method name says ServicesPrice while its classes say ServicePrices.
     */
    @POST("v3/cloud")
    Observable<GetUserServicePricesInfoResponse> getUserServicesPriceInfo(@Body GetUserServicePricesInfoRequest request);

    /**
     * As with every call here, a failure of the network itself also arrives through onError.
     */
    @POST("v3/cloud")
    Observable<GetWebPlayUrlResponse> getWebPlayUrl(@Body GetWebPlayUrlRequest request);

    /**
     * objectAdd, objectDel and objectModify each carry their own request class, the only thing the
     * shared path cannot tell apart.
     */
    @POST("v3/cloud")
    Observable<ObjectAddResponse> objectAdd(@Body ObjectAddRequest request);

    @POST("v3/cloud")
    Observable<ObjectDelResponse> objectDel(@Body ObjectDelRequest request);

    /**
     * Third of the object calls; see objectAdd.
     */
    @POST("v3/cloud")
    Observable<ObjectModifyResponse> objectModify(@Body ObjectModifyRequest request);

    /**
     * Write side of getFreeService.
     */
    @POST("v3/cloud")
    Observable<SetFreeServiceResponse> setFreeService(@Body SetFreeServiceRequest request);

    /**
     * Pairs with getUserServicesPriceInfo through the ServicesPrice types.
     */
    @POST("v3/cloud")
    Observable<SwapUserServicesPriceResponse> swapUserServicesPrice(@Body SwapUserServicesPriceRequest request);

    /**
     * The word order differs from getUserCloudInfo; the types here follow this method's name.
     */
    @POST("v3/cloud")
    Observable<UserGetUpdateCloudInfoResponse> userGetUpdateCloudInfo(@Body UserGetUpdateCloudInfoRequest request);

    /**
     * Followed in the interface by userOrderCloudCheck; no call order is enforced here.
     */
    @POST("v3/cloud")
    Observable<UserOrderCloudAddResponse> userOrderCloudAdd(@Body UserOrderCloudAddRequest request);

    @POST("v3/cloud")
    Observable<UserOrderCloudCheckResponse> userOrderCloudCheck(@Body UserOrderCloudCheckRequest request);

    /**
     * Its reply body carries an integer state and a long expire_time, as
     * GetFreeServiceStateResponse defines; neither value's meaning or unit is set there.
     */
    @POST("v3/cloud")
    Observable<GetFreeServiceStateResponse> getFreeServiceState(@Body GetFreeServiceStateRequest request);

    /**
     * Its reply body is AutoPaySupportResponse.Body with one integer state.
     */
    @POST("v3/cloud")
    Observable<AutoPaySupportResponse> checkSupportAutoPay(@Body AutoPaySupportRequest request);

    /**
     * Its reply body is a list of entries, each with an integer activity_id and an image_oss_url
     * string.
     */
    @POST("v3/cloud")
    Observable<GetActivityServiceListResponse> getActivityServiceList(@Body GetActivityServiceListRequest request);

    /**
     * Named for whether records exist, yet typed with the record period request and response.
     */
    @POST("v3/cloud")
    Observable<GetRecordPeriodResponse> getCloudRecordExistedState(@Body GetRecordPeriodRequest request);
}
