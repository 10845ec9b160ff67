/*
 * Declares four Retrofit calls for device messages, each posting its request object as the body
 * and returning an RxJava Observable of the matching response type. The Host and ApiVersion
 * annotations on the interface give the server and API version. All four share one path whose
 * query holds a %1s placeholder for client_id and an empty token.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DynamicInterface {

    @POST("v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgAbstractResponse> getMergedDevMsgAbstract(@Body GetMergedDevMsgAbstractRequest request);

    @POST("v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgResponse> getMergedDevMsg(@Body GetMergedDevMsgRequest request);

    @POST("v5/msg?client_id=%1s&token=")
    Observable<DeleteMergedDevMsgAbstractResponse> deleteMergedDeviceMsg(@Body DeleteMergedDevMsgAbstractRequest request);

    @POST("v5/msg?client_id=%1s&token=")
    Observable<DeleteDeviceMsgResponse> deleteDeviceMsg(@Body DeleteDeviceMsgRequest request);
}
