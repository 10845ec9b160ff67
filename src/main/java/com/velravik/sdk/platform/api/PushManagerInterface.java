/*
 * Declares two v5 Retrofit calls that read and set message push status, each posting its request
 * object and returning an rx.Observable of its response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface PushManagerInterface {

    /**
     * Read and write use separate commands and types, GetMsgPushStatus and SetMsgPushStatus. Both
     * carry client_id=%1s and an access_token parameter with no value.
     */
    @POST("v5/GetMsgPushStatus?client_id=%1s&access_token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);

    @POST("v5/SetMsgPushStatus?client_id=%1s&access_token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);
}
