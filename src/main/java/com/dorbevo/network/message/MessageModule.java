/*
 * Declares the message, read-state and pack/del calls as Retrofit methods, each returning an
 * RxJava Observable of a BaseResponse. MessageService fetches a proxy of this interface for each
 * request and forwards to it, building the bodies for POST calls from its own arguments.
 */
package com.dorbevo.network.message;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.DeviceMessage;
import com.dorbevo.network.base.bean.entity.Message;
import com.dorbevo.network.base.bean.entity.MsgActiveInfo;
import com.dorbevo.network.base.bean.entity.MsgUnreadResult;
import com.dorbevo.network.base.bean.request.DeleteDeviceRequest;
import com.dorbevo.network.base.bean.request.DeleteMsgRequest;
import com.dorbevo.network.base.bean.request.SetDeviceMsgReadRequest;
import com.dorbevo.network.base.bean.request.UnsubscribePackageRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for message endpoints, resolved against the V1 base by DorbevoServiceManager.
 * Paths are relative, so a leading slash would drop any path prefix in the base URL.
 */
public interface MessageModule {
    @GET("msg/sys-list")
    Observable<BaseResponse<List<Message>>> getSystemMsg(@Query("time") int time, @Query("rows") int rows);

    /**
     * Both getDeviceMsg overloads hit the same endpoint; this one leaves out the type parameter
     * entirely, and MessageService picks it when type is 0.
     */
    @GET("msg/device-list")
    Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsg(@Query("uuid") String uuid, @Query("time") int time, @Query("rows") int rows);

    /**
     * Primitive int query values are always sent, so a type of 0 here would still appear as
     * type=0; MessageService routes 0 to the overload above instead.
     */
    @GET("msg/device-list")
    Observable<BaseResponse<List<DeviceMessage>>> getDeviceMsg(@Query("uuid") String uuid, @Query("type") int type, @Query("time") int time, @Query("rows") int rows);

    @POST("msg/sysall")
    Observable<BaseResponse> deleteAllSystemMsg();

    @POST("msg/delall")
    Observable<BaseResponse> deleteAllDeviceMsg(@Body DeleteDeviceRequest.Body body);

    @POST("msg/del")
    Observable<BaseResponse> deleteMsgById(@Body DeleteMsgRequest.Body body);

    @POST("pack/del")
    Observable<BaseResponse> unSubscribePackage(@Body UnsubscribePackageRequest.Body body);

    /**
     * The int type is written into the path, e.g. type 3 gives msg/unread/3 followed by the uuid
     * query.
     */
    @GET("msg/unread/{type}")
    Observable<BaseResponse<MsgUnreadResult>> getMsgUnread(@Path("type") int type, @Query("uuid") String uuid);

    @POST("msg/status")
    Observable<BaseResponse> updateMsgStatus(@Body DeleteMsgRequest.Body body);

    /**
     * All four values travel as query parameters of a GET; Retrofit leaves out uuid or files when
     * null, while time and type, being int, are always present.
     */
    @GET("msg/device")
    Observable<BaseResponse> dispatchDeviceEvent(@Query("uuid") String uuid, @Query("time") int time, @Query("type") int type, @Query("files") String files);

    @POST("msg/sys-all-read")
    Observable<BaseResponse> setSystemAllMsgRead();

    @POST("msg/dev-all-read")
    Observable<BaseResponse> setDeviceAllMsgRead(@Body SetDeviceMsgReadRequest.Body body);

    @GET("msg/get-last-active")
    Observable<BaseResponse<MsgActiveInfo>> getLastActiveMsg();
}
