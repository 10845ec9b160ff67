/*
 * Declares, as Retrofit annotations, the HTTP calls made about devices: binding a user, reading
 * and changing a device's name, open and online state, listing bound devices and relations page by
 * page, deleting devices or relations, cloud info and verification, sharing, and the Dana add and
 * upgrade calls. DeviceService gets an implementation for each call and forwards its arguments
 * here. Each response is wrapped in BaseResponse, typed with a payload class where one is parsed
 * and raw where only the envelope is read.
 */
package com.dorbevo.network.device;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.bean.entity.CloudInfo;
import com.dorbevo.network.base.bean.entity.CloudInfoResult;
import com.dorbevo.network.base.bean.entity.DeviceBindStatusResult;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceRelationResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;
import com.dorbevo.network.base.bean.entity.UserBindResult;
import com.dorbevo.network.base.bean.request.DanaDeviceAddRequest;
import com.dorbevo.network.base.bean.request.DeleteDeviceRequest;
import com.dorbevo.network.base.bean.request.FeedbackShareRequest;
import com.dorbevo.network.base.bean.request.ShareDeviceRequest;
import com.dorbevo.network.base.bean.request.UpdateDeviceNameRequest;
import com.dorbevo.network.base.bean.request.UpdateDeviceOnlineRequest;
import com.dorbevo.network.base.bean.request.UpdateDeviceOpenRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit declarations for the device endpoints. Paths are relative to the base URL that
 * DorbevoServiceManager.createV1 binds, and every call returns a cold rx Observable, so no request
 * is sent until it is subscribed.
 */
public interface DeviceModule {
    /**
     * The device uuid is sent twice, once as the uuid header and once as the uuid query parameter,
     * and DeviceService passes the same value to both. Retrofit leaves out a query or header whose
     * value is null, but local_ip is a primitive int and so is always sent.
     */
    @GET("device/bind")
    Observable<BaseResponse<UserBindResult>> bindUser(
            @Header("uuid") String uuidHeader,
            @Query("uid") String uid,
            @Query("uuid") String uuid,
            @Query("sn") String sn,
            @Query("mac") String mac,
            @Query("version") String version,
            @Query("type") String type,
            @Query("zone") String timezone,
            @Query("local_ip") int localIp
    );

    @GET("device/bind-status")
    Observable<BaseResponse<DeviceBindStatusResult>> getDeviceBindStatus();

    @GET("device/newlist")
    Observable<BaseResponse<List<BindDevice>>> getRecentBindDevices();

    /**
     * The body object is serialized by whatever converter the Retrofit instance from createV1
     * carries; the reply is a raw BaseResponse, so no payload type is parsed.
     */
    @POST("device/up-name")
    Observable<BaseResponse> updateDeviceName(@Body UpdateDeviceNameRequest.Body body);

    @GET("device/status")
    Observable<BaseResponse<DeviceStatusResult>> getDeviceStatus(@Query("uuid") String uuid);

    @GET("device/online")
    Observable<BaseResponse<DeviceOnlineResult>> getDeviceOnline(@Query("uuid") String uuid);

    /**
     * page and per_page are primitives, so both are always sent; a page of 0 goes out as page=0
     * rather than being omitted.
     */
    @GET("device/list")
    Observable<BaseResponse<BindDeviceResult>> getBindDevices(@Query("page") int page, @Query("per_page") int pageSize);

    @POST("device/up-status")
    Observable<BaseResponse<DeviceStatusResult>> updateDeviceOpen(@Body UpdateDeviceOpenRequest.Body body);

    @POST("device/up-online")
    Observable<BaseResponse<DeviceOnlineResult>> updateDeviceOnline(@Body UpdateDeviceOnlineRequest.Body body);

    @GET("device/info")
    Observable<BaseResponse<BindDevice>> getDeviceInfo(@Query("uuid") String uuid);

    @POST("device/delete")
    Observable<BaseResponse> deleteDevice(@Body DeleteDeviceRequest.Body body);

    /**
     * Same paging pair as getBindDevices, scoped to one device by uuid.
     */
    @GET("device/bind-list")
    Observable<BaseResponse<DeviceRelationResult>> getDeviceRelationList(@Query("uuid") String uuid, @Query("page") int page, @Query("per_page") int pageSize);

    /**
     * The id is written into the URL path instead of a query, so a relation id of 42 posts to
     * device/del-bind/42 with an empty body.
     */
    @POST("device/del-bind/{id}")
    Observable<BaseResponse> deleteDeviceRelation(@Path("id") int id);

    /**
     * Unlike bindUser, local_ip is a String here, so a null value drops the parameter instead of
     * sending a number.
     */
    @GET("device/cloud-info")
    Observable<BaseResponse<CloudInfoResult>> getCloudInfo(
            @Header("uuid") String uuidHeader,
            @Query("uid") String uid,
            @Query("uuid") String uuid,
            @Query("version") String version,
            @Query("local_ip") String localIp,
            @Query("zone") String timezone
    );

    @GET("device/verify")
    Observable<BaseResponse<CloudInfo>> verifyCloud(
            @Query("uid") String uid,
            @Query("appid") String appId,
            @Query("uuid") String uuid,
            @Query("bind_type") int bindType
    );

    @GET("device/exist")
    Observable<BaseResponse> checkDeviceExist(@Query("uuid") String uuid);

    /**
     * This path carries its own v2 prefix and resolves against the base URL like the device paths
     * do.
     */
    @POST("v2/share/send")
    Observable<BaseResponse> shareDevice(@Body ShareDeviceRequest.Body body);

    @POST("v2/share/feedback")
    Observable<BaseResponse> feedbackShare(@Body FeedbackShareRequest.Body body);

    @POST("device/dana")
    Observable<BaseResponse> addDanaDevice(@Body DanaDeviceAddRequest.Body body);

    @GET("device/dana-inquire")
    Observable<BaseResponse<UpdateVersionResult>> checkDanaDeviceUpdatePackage(@Query("uuid") String uuid, @Query("version") String version);

    @GET("device/dana-version")
    Observable<BaseResponse<UpdateVersionResult>> getDanaDeviceUpdateVersionInfo(@Query("model") String model);

    /**
     * A GET that carries the new state in the type query parameter rather than in a body.
     */
    @GET("device/upgrade")
    Observable<BaseResponse> changeDanaDeviceUpdateState(@Query("uuid") String uuid, @Query("type") int type);

    @GET("device/upgrade-status")
    Observable<BaseResponse<DeviceUpdateStatusResult>> getDanaDeviceUpdateStatus(@Query("uuid") String uuid);
}
