/*
 * Declares the Retrofit endpoints for push messages: fetching the list and marking messages read.
 * Despite the V4 in its name, the interface is tagged CMS_V5 and both paths start with v5.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Platform calls of this group; the path is the request's command.
 */
@Host("video-cms.ictun.com")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface MsgServiceInterfaceV4 {

    /**
     * getPushMsgList posts GetDevMsgList, the same command name that MsgServiceInterfaceV3 uses
     * under v3.
     */
    @POST("v5/GetDevMsgList?client_id=%1s&access_token=")
    Observable<GetPushMsgListResponse> getPushMsgList(@Body GetPushMsgListRequest request);

    @POST("v5/PushSetRead?client_id=%1s&access_token=")
    Observable<SetPushMsgReadResponseV4> setPushMsgRead(@Body SetPushMsgReadRequestV4 request);
}
