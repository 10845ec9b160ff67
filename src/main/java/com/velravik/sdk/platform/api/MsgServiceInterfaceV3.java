/*
 * Declares the v3 Retrofit endpoints for device messages: a summary, a message list, and answering
 * a device-share request. Each posts its request object and returns an rx.Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface MsgServiceInterfaceV3 {

    @POST("v3/GetDevMsgAbstract")
    Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequestV3 request);

    /**
     * This is not the same call as MsgServiceInterfaceV4.getPushMsgList, which posts GetDevMsgList
     * under v5 with different types.
     */
    @POST("v3/GetDevMsgList")
    Observable<GetDevMsgListResponseV3> getDevMsgList(@Body GetDevMsgListRequestV3 request);

    /**
     * It returns the shared BaseResponse type instead of a dedicated response class, so callers
     * get only what BaseResponse carries.
     */
    @POST("v3/HandleUserDeviceShare")
    Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);
}
